/*
 * Base transaction step whose handle method builds and sends a process message for the session,
 * marking the outcome to be retried from start point B. It uses the builder registered under the
 * session's key, fills the shared message context with the outcome, the supplied details and the
 * command parameters, reports a session state snapshot to the device and only then sends. handle
 * is final, so subclasses cannot change this sequence.
 */
package com.s.handler;

public abstract class ProcessMessageStep extends com.s.step.TransactionStep {
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    /**
     * Shared with subclasses; its sessionInfo supplies both the builder key and the session data.
     */
    protected com.s.session.ProcessSession session;

    public ProcessMessageStep(com.velraria.context.TransactionContext terminal, com.s.settings.StepConfiguration configuration, com.s.session.ProcessSession session) {
        super(terminal, configuration);
        this.session = session;
    }

    @Override
    public final void handle(com.s.outcome.OutcomeDetails details) {
        com.core.ids.Identifier builderKey = this.session.sessionInfo.getBuilderKey();
        if (!com.s.builder.MessageBuilders.registry.containsKey(builderKey)) {
            // A missing builder throws before any context change, so a failed lookup leaves
            // messageContext untouched.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        } else {
            com.s.process.ProcessMessageBuilder processMessageBuilder = (com.s.process.ProcessMessageBuilder) com.s.builder.MessageBuilders.registry.get(builderKey);
            com.core.ids.Identifier sessionData = this.session.sessionInfo.getSessionData();
            com.s.context.MessageContext context = this.messageContext;
            // TRY_AGAIN with start point B is written into the shared outcome before building, so
            // the built command carries them.
            context.outcome.setStatus(com.s.outcome.Status.TRY_AGAIN);
            context.outcome.setStart(com.s.outcome.StartPoint.B);
            context.detailsHolder.set(details);
            com.s.context.CommandBuilder commandBuilder = context.commandBuilder;
            // The command builder must reference the same outcome object just updated, or the
            // built command would not carry the new status.
            commandBuilder.outcome = context.outcome;
            com.core.message.Message message = processMessageBuilder.build(sessionData, commandBuilder.withParameters(context.parameters).build(), false);
            // Unlike ProcessMessageHandler, the snapshot is reported before the message is sent.
            this.device.report(this.session.state.snapshot());
            this.transaction.send(message);
        }
    }
}
