package com.lorlatec.relay;

import com.lorlatec.builder.ProcessMessageFactory;
import com.lorlatec.card.CardMessage;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.lorlatec.env.KernelContext;
import com.lorlatec.env.KernelKitEnv;
import com.lorlatec.flow.FlowBase;
import com.lorlatec.handler.CardHandler;
import com.core.ids.Identifier;
import com.lorlatec.message.ProcessMessageBuilders;
import com.lorlatec.session.MobileSessionContext;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.ControlRecord;
import com.s.emv.CvmActions;

/**
 * The type Risk management.
 */
public final class RiskManagement extends FlowBase {

    private TagStore cardStore;
    private TagStore kernelStore;
    private TagStore aipStore;
    private RelayResistanceRequest relayResistanceRequest;

    /**
     * Instantiates a new Risk management by extending FlowBase.
     *
     * @param kernelKitEnv           the kernel kit env
     * @param relayResistanceRequest the relay resistance request
     */
    public RiskManagement(final KernelKitEnv kernelKitEnv,
                        final RelayResistanceRequest relayResistanceRequest) {
        super(kernelKitEnv);
        cardStore = ((DataStores) kernelKitEnv.getDataStores()).getCardStore();
        kernelStore = ((DataStores) kernelKitEnv.getDataStores()).getKernelStore();
        aipStore = ((DataStores) kernelKitEnv.getDataStores()).getAipStore();
        this.relayResistanceRequest = relayResistanceRequest;

    }

    /**
     * it checks if relay resistance request is to be sent.
     * If relay resistance should be exchanged with the card it sends the relay
     * resistance capdu to the card, otherwise it sets the final outcome.
     * @param contactless the card message
     * @param kernelContext kernel session info
     * @param callback card handler
     */
    @Override
    public void execute(final CardMessage contactless,
                                  final KernelContext kernelContext, final CardHandler callback) {
        final MobileSessionContext mobileSessionContext = (MobileSessionContext) kernelContext;
        final CvmActions cardOutcome = (CvmActions) cardStore.get(149);
        final ApplicationInterchangeProfile aipParameters = (ApplicationInterchangeProfile) aipStore.get(130);
        ControlRecord kernelConfig = (ControlRecord) kernelStore.get(14647579);
        // The RRP exchange happens only when both the kernel configuration and the card's AIP
        // support it; support on one side alone falls through to the no-RRP path.
        final boolean isRelayResistanceRequired =
                kernelConfig.supportsRelayResistance() && aipParameters.supportsRelayResistance();

        if (!isRelayResistanceRequired) {

            // The outcome is marked before the process message is built, so it already records RRP
            // as not performed if the builder lookup throws below.
            cardOutcome.markRrpNotPerformed();
            final CardMessage processMessage;
            Identifier kernelId = mobileSessionContext.kernelInfo.getIdentifier();
            if (ProcessMessageBuilders.builders.containsKey(kernelId)) {
                processMessage =
                        ((ProcessMessageFactory) ProcessMessageBuilders.builders.get(kernelId))
                                .build(mobileSessionContext.kernelInfo.getMessageProvider(), null, true);
            } else {
                // Without a builder registered for this kernel identifier, nothing is sent and
                // onComplete is not called.
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
            transceiver.send(processMessage);
            callback.onComplete();
            
        } else {
            //reset the RRP attempt counter before the first exchange
            mobileSessionContext.rrpAttempts = 0;
            // The counter is reset here because RelayResistanceResponse increments it on each
            // too-slow retry and stops retrying once it reaches 2.
            relayResistanceRequest.execute(contactless, kernelContext, callback);
            // This runs once the request step returns, including after an encoding failure that
            // was already reported through onError.
            callback.onResult(mobileSessionContext.sessionStrings.getValue());
        }
    }


}
