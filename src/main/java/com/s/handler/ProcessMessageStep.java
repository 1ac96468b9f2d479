package com.s.handler;

public abstract class ProcessMessageStep extends com.s.step.TransactionStep {
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    protected com.s.session.ProcessSession request;

    public ProcessMessageStep(com.s.transaction.TransactionContext terminal, com.s.settings.StepConfiguration builder, com.s.session.ProcessSession session) {
        super(terminal, builder);
        this.request = session;
    }

    /**
     * Sends the process-message command and marks the outcome as TRY_AGAIN with start B.
     */
    @Override
    public final void handle(com.s.outcome.OutcomeDetails details) {
        com.s.data.SdkSessionData builderKey = this.request.sessionInfo.getBuilderKey();
        // The key is checked before the context is touched, so a missing builder leaves the
        // outcome unchanged.
        if (!com.s.builder.BuilderRegistry.BUILDERS.containsKey(builderKey)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        } else {
            com.s.crypto.CryptoMessageBuilder cryptoMessageBuilderObject = (com.s.crypto.CryptoMessageBuilder) com.s.builder.BuilderRegistry.BUILDERS.get(builderKey);
            com.s.data.SdkSessionData sdkSessionDataObject = this.request.sessionInfo.getSessionData();
            com.s.context.MessageContext context = this.readerSettings;
            context.outcome.setStatus(com.s.outcome.Status.TRY_AGAIN);
            context.outcome.setStart(com.s.outcome.Start.B);
            context.detailsHolder.set(details);
            com.s.context.CommandBuilder commandBuilder = context.commandBuilder;
            // The outcome must be attached before build() so the command carries TRY_AGAIN and
            // start B.
            commandBuilder.outcome = context.outcome;
            com.s.command.Command builderObject = cryptoMessageBuilderObject.build(sdkSessionDataObject, commandBuilder.withParameters(context.parameters).build(), false);
            // The snapshot is reported before sending, unlike ProcessMessageHandler, which reports
            // after sending.
            this.device.report(this.request.state.snapshot());
            this.transaction.send(builderObject);
        }
    }
}
