package com.s.assessors;

import com.s.outcome.L2ErrorCode;
import com.velraria.context.TransactionContext;

import java.util.Optional;

/**
 * The terminal configuration holds the limits and CVM capabilities the pre-requisites read (CVM
 * required limit DF8126, floor limit DF8123, DF8118 and DF8119), else: terminal data error.
 */
public final class TerminalDataAssessor extends Assessor {
    public TerminalDataAssessor(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    public Object performAssessment() {
        return present(stores.terminal(), 0xDF8126, 0xDF8123, 0xDF8118, 0xDF8119) ? Optional.empty()
                : fail(outcome -> outcome.build(L2ErrorCode.TERMINAL_DATA_ERROR));
    }
}
