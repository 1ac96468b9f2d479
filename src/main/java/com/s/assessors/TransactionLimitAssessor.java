package com.s.assessors;

import com.s.outcome.L2ErrorCode;
import com.velraria.bytes.ByteOps;
import com.velraria.context.TransactionContext;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.ControlRecord;
import com.velraria.probe.Record;

import java.util.Optional;

/**
 * The amount is within the reader's contactless transaction limit: DF8125 when both the kernel and
 * the card support on-device CVM, else DF8124. Over it, the transaction ends: max limit exceeded.
 */
public final class TransactionLimitAssessor extends Assessor {
    public TransactionLimitAssessor(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    public Object performAssessment() {
        ControlRecord kernel = (ControlRecord) stores.terminal().get(0xDF811B);
        ApplicationInterchangeProfile aip = (ApplicationInterchangeProfile) stores.card().get(0x82);
        boolean onDeviceCvm = kernel != null && aip != null && kernel.isOnDeviceCvmSupported() && aip.isOnDeviceCvmSupported();
        Record limit = stores.terminal().get(onDeviceCvm ? 0xDF8125 : 0xDF8124);
        Record amount = stores.terminal().get(0x9F02);
        if (limit != null && amount != null
                && ByteOps.compare(amount.getValue().toArray(), 0, limit.getValue().toArray(), 0, amount.getValue().length()) == 1) {
            return fail(outcome -> outcome.build(L2ErrorCode.MAX_LIMIT_EXCEEDED));
        }
        return Optional.empty();
    }
}
