package com.s.usage;

import com.s.assessment.AccountsSource;
import com.s.assessment.Assessment;
import com.s.assessment.CodeComparison;
import com.velraria.context.TransactionContext;

import java.util.Optional;

/**
 * A purchase (9C 00, or 09 with cashback) needs "valid for domestic/international goods"; with
 * cashback also "domestic/international cashback allowed" (AUC byte 2).
 */
public final class GoodsUsageCheck extends UsageBits implements Assessment {
    public GoodsUsageCheck(TransactionContext context, AccountsSource notAllowed, CodeComparison domestic) {
        super(context, notAllowed, domestic);
    }

    @Override
    public Object performAssessment() {
        int type = transactionType();
        if (type == 0x00 || type == 0x09) {
            require(0, 0x20, 0x10);
        }
        if (type == 0x09) {
            require(1, 0x80, 0x40);
        }
        return Optional.empty();
    }
}
