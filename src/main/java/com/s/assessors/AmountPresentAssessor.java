package com.s.assessors;

import com.s.outcome.L3ErrorCode;
import com.velraria.context.TransactionContext;

import java.util.Optional;

/** The terminal gave an Amount, Authorised (9F02), else the transaction ends: amount not present. */
public final class AmountPresentAssessor extends Assessor {
    public AmountPresentAssessor(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    public Object performAssessment() {
        return present(stores.terminal(), 0x9F02) ? Optional.empty() : fail(outcome -> outcome.build(L3ErrorCode.AMOUNT_NOT_PRESENT));
    }
}
