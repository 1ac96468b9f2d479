package com.lorlatec.relay;

import com.core.message.Message;
import com.velraria.kernel.TagStore;
import com.s.state.TransactionState;
import com.velraria.context.TransactionContext;
import com.s.exceptions.RecoveryException;
import com.s.flow.FlowBase;
import com.s.callback.StepCallback;
import com.s.apdu.Command;
import com.lorlatec.protocol.RelayResistanceProtocol;
import com.s.steps.TransactionStep;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;

/**
 * The type Relay resistance request.
 */
public final class RelayResistanceRequest extends FlowBase implements TransactionStep {

    private TagStore kernelStore;
    private RelayResistanceProtocol relayResistanceProtocol;

    /**
     * Instantiates a new Relay resistance request by extending FlowBase.
     *
     * @param context                 the transaction context
     * @param relayResistanceProtocol relay resistance protocol
     */
    public RelayResistanceRequest(final TransactionContext context,
                                  final RelayResistanceProtocol relayResistanceProtocol) {
        super(context);
        kernelStore = context.getData().kernel();
        this.relayResistanceProtocol = relayResistanceProtocol;
    }

    /**
     * it sends relay resistance capdu to card
     *  and builds a tagValues from relay resistance tags
     * @param message the card message
     * @param kernelContext kernel session info
     * @param callback card handler
     */
    @Override
    public void processTransaction(final Message message, final TransactionState kernelContext, final StepCallback callback) {
        Record rrp;

        // rrp is assigned only inside this try, so the early return after onError is what keeps an
        // unset rrp from being bundled and sent.
        try {
            //get encoded Relay Resistance Protocol (Request)
            byte[] rrpRequestEncoded = relayResistanceProtocol.encodeRequest();

            //store the RRP command element
            kernelStore.add(RecordWriter.create(40759, rrpRequestEncoded));
            //DE for measuring Relay resistance (Request)
            rrp = RecordWriter.create(14648065, rrpRequestEncoded);
            // The same encoded bytes are kept under two tags; only this second element goes into
            // the bundle sent to the card below.
            kernelStore.set(rrp);

        }catch(final RecoveryException e){
            callback.onError(message, e);
            return;
        }
        //bundle all the parsed tags for RRP
        final TagValues relayResistanceTagValues = new TagValues();
        relayResistanceTagValues.add(rrp);

        //send the RRP request to the card
        sendCommand(Command.RELAY_RESISTANCE, kernelContext.channel.getId(), kernelContext,
                kernelContext.kernelInfo.getMessageProvider(), relayResistanceTagValues);
        callback.onResult(kernelContext.sessionStrings.getValue());
    }

}
