package com.s.handler;

/**
 * Handles the process-message stage: while the session is pending it builds and sends one command,
 * otherwise it passes the call to the next handler.
 */
public final class ProcessMessageHandler implements com.s.pipeline.MessageHandler {
    private com.velraria.context.TransactionContext terminal;
    private com.s.context.MessageContext record;
    private com.s.pipeline.MessageHandler delegate;

    public ProcessMessageHandler(com.velraria.context.TransactionContext terminal, com.s.pipeline.MessageHandler builder) {
        this.delegate = builder;
        this.terminal = terminal;
        // The message context is read once here, so a later change to the transaction's state is
        // not seen. A state that is not a TransactionState fails with ClassCastException.
        this.record = ((com.s.state.TransactionState) terminal.getState()).messageContext;
    }

    @Override
    public final void process(com.core.message.Message builder, com.s.transaction.TransactionData terminal, com.s.device.Device device) {
        com.s.session.ProcessSession session = (com.s.session.ProcessSession)terminal;
        if (session.pending) {
            this.record.buildCommandData();
            com.core.message.Message builderObject = null;
            com.core.ids.Identifier builderKey = session.sessionInfo.getBuilderKey();
            if (com.s.builder.MessageBuilders.registry.containsKey(builderKey)) {
                builderObject = ((com.s.process.ProcessMessageBuilder) com.s.builder.MessageBuilders.registry.get(builderKey)).build(session.sessionInfo.getSessionData(), this.record.buildCommandData(), false);
                // The command is sent before pending is cleared. If send throws, pending stays
                // true and the next call builds the command again.
                this.terminal.send(builderObject);
                session.pending = false;
                device.report(session.state.snapshot());
            } else {
                // pending is left true when the builder key is not registered.
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } else {
            // Non-pending sessions pass their arguments on unchanged.
            this.delegate.process(builder, terminal, device);
        }

    }
}
