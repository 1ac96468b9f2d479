package com.s.usage;

import com.s.assessment.AccountsSource;
import com.s.assessment.Assessment;
import com.s.assessment.CodeComparison;
import com.velraria.context.TransactionContext;

import java.util.Optional;

/** A cash transaction (9C 01 cash, 17 cash disbursement) needs "valid for domestic/international cash". */
public final class CashUsageCheck extends UsageBits implements Assessment {
    public CashUsageCheck(TransactionContext context, AccountsSource notAllowed, CodeComparison domestic) {
        super(context, notAllowed, domestic);
    }

    @Override
    public Object performAssessment() {
        int type = transactionType();
        if (type == 0x01 || type == 0x17) {
            require(0, 0x80, 0x40);
        }
        return Optional.empty();
    }
}
