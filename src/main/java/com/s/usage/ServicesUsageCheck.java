package com.s.usage;

import com.s.assessment.AccountsSource;
import com.s.assessment.Assessment;
import com.s.assessment.CodeComparison;
import com.velraria.context.TransactionContext;
import com.velraria.probe.Record;

import java.util.Optional;

/**
 * A purchase at a terminal that sells services (Additional Terminal Capabilities 9F40 byte 1 bit
 * 6) needs "valid for domestic/international services".
 */
public final class ServicesUsageCheck extends UsageBits implements Assessment {
    public ServicesUsageCheck(TransactionContext context, AccountsSource notAllowed, CodeComparison domestic) {
        super(context, notAllowed, domestic);
    }

    @Override
    public Object performAssessment() {
        Record capabilities = stores.terminal().get(0x9F40);
        boolean services = capabilities != null && (capabilities.getValue().byteAt(0) & 0x20) != 0;
        if (services && transactionType() == 0x00) {
            require(0, 0x08, 0x04);
        }
        return Optional.empty();
    }
}
