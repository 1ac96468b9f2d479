package com.s.step;

import com.s.context.MessageContext;
import com.s.device.Device;
import com.s.outcome.OutcomeDetails;
import com.s.settings.StepConfiguration;
import com.velraria.context.TransactionContext;

/** A host step that answers an outcome: it has the session's message context and the device it reports to. */
public abstract class TransactionStep {
    protected final TransactionContext transaction;
    protected final MessageContext messageContext;
    protected final Device device;

    protected TransactionStep(TransactionContext transaction, StepConfiguration configuration) {
        this.transaction = transaction;
        this.messageContext = configuration.messageContext;
        this.device = configuration.device;
    }

    public abstract void handle(OutcomeDetails details);
}
