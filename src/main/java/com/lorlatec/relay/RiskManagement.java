package com.lorlatec.relay;

import com.s.process.ProcessMessageBuilder;
import com.core.message.Message;
import com.velraria.kernel.TagStore;
import com.s.state.TransactionState;
import com.velraria.context.TransactionContext;
import com.s.flow.FlowBase;
import com.s.callback.StepCallback;
import com.core.ids.Identifier;
import com.s.builder.MessageBuilders;
import com.s.steps.TransactionStep;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.ControlRecord;
import com.s.emv.CvmActions;

/**
 * The type Risk management.
 */
public final class RiskManagement extends FlowBase implements TransactionStep {

    private TagStore kernelStore;
    private TagStore terminalStore;
    private TagStore cardStore;
    private RelayResistanceRequest relayResistanceRequest;

    /**
     * Instantiates a new Risk management by extending FlowBase.
     *
     * @param context                the transaction context
     * @param relayResistanceRequest the relay resistance request
     */
    public RiskManagement(final TransactionContext context,
                        final RelayResistanceRequest relayResistanceRequest) {
        super(context);
        kernelStore = context.getData().kernel();
        terminalStore = context.getData().terminal();
        cardStore = context.getData().card();
        this.relayResistanceRequest = relayResistanceRequest;

    }

    /**
     * it checks if relay resistance request is to be sent.
     * If relay resistance should be exchanged with the card it sends the relay
     * resistance capdu to the card, otherwise it sets the final outcome.
     * @param message the card message
     * @param kernelContext kernel session info
     * @param callback card handler
     */
    @Override
    public void processTransaction(final Message message,
                                  final TransactionState kernelContext, final StepCallback callback) {
        final CvmActions tvr = (CvmActions) kernelStore.get(149);
        final ApplicationInterchangeProfile aipParameters = (ApplicationInterchangeProfile) cardStore.get(130);
        ControlRecord kernelConfig = (ControlRecord) terminalStore.get(14647579);
        // The RRP exchange happens only when both the kernel configuration and the card's AIP
        // support it; support on one side alone falls through to the no-RRP path.
        final boolean isRelayResistanceRequired =
                kernelConfig.supportsRelayResistance() && aipParameters.supportsRelayResistance();

        if (!isRelayResistanceRequired) {

            // The outcome is marked before the process message is built, so it already records RRP
            // as not performed if the builder lookup throws below.
            tvr.markRrpNotPerformed();
            final Message processMessage;
            Identifier kernelId = kernelContext.kernelInfo.getIdentifier();
            if (MessageBuilders.registry.containsKey(kernelId)) {
                processMessage =
                        ((ProcessMessageBuilder) MessageBuilders.registry.get(kernelId))
                                .build(kernelContext.kernelInfo.getMessageProvider(), null, true);
            } else {
                // Without a builder registered for this kernel identifier, nothing is sent and
                // onComplete is not called.
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
            session.send(processMessage);
            callback.onComplete();
            
        } else {
            //reset the RRP attempt counter before the first exchange
            kernelContext.rrpAttempts = 0;
            // The counter is reset here because RelayResistanceResponse increments it on each
            // too-slow retry and stops retrying once it reaches 2.
            relayResistanceRequest.processTransaction(message, kernelContext, callback);
        }
    }


}
