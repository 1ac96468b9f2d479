/*
 * Sends a built process message when the session has one pending and otherwise passes the call to
 * the wrapped delegate. It looks up the builder by the session's key in the shared MessageBuilders
 * registry, builds the message from session data and the command data of the terminal state's
 * MessageContext, sends it through the terminal, clears the pending flag and reports a state
 * snapshot to the device.
 */
package com.s.handler;

public final class ProcessMessageHandler implements com.s.pipeline.MessageHandler {
    private com.velraria.context.TransactionContext terminal;
    private com.s.context.MessageContext messageContext;
    private com.s.pipeline.MessageHandler delegate;

    public ProcessMessageHandler(com.velraria.context.TransactionContext terminal, com.s.pipeline.MessageHandler delegate) {
        this.delegate = delegate;
        this.terminal = terminal;
        // The terminal's state must be a TransactionState; the context is captured once here and
        // reused for every process call.
        this.messageContext = ((com.s.state.TransactionState) terminal.getState()).messageContext;
    }

    @Override
    public final void process(com.core.message.Message command, com.s.transaction.TransactionData data, com.s.device.Device device) {
        // data must be a ProcessSession, otherwise the cast throws ClassCastException.
        com.s.session.ProcessSession session = (com.s.session.ProcessSession)data;
        if (session.pending) {
            // buildCommandData runs twice per send, here and again as the argument to build below.
            this.messageContext.buildCommandData();
            com.core.message.Message message = null;
            com.core.ids.Identifier builderKey = session.sessionInfo.getBuilderKey();
            if (com.s.builder.MessageBuilders.registry.containsKey(builderKey)) {
                message = ((com.s.process.ProcessMessageBuilder) com.s.builder.MessageBuilders.registry.get(builderKey)).build(session.sessionInfo.getSessionData(), this.messageContext.buildCommandData(), false);
                this.terminal.send(message);
                // pending is cleared only after send returns, so a send that throws leaves the
                // message pending for the next call.
                session.pending = false;
                device.report(session.state.snapshot());
            } else {
                // An unregistered key throws SecurityException and leaves pending set.
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } else {
            this.delegate.process(command, data, device);
        }

    }
}
