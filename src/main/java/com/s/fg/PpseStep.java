package com.s.fg;

import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.velraria.engine.FlowContext;
import com.s.logging.Logger;
import com.core.message.Message;
import com.core.message.MessageBuilder;
import com.s.payload.TerminalConfigPayload;
import com.s.payload.RecordPayload;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.s.card.CardRecord;
import com.velraria.routing.Router;
import com.velraria.step.Step;
import com.velraria.context.TransactionContext;
import com.s.bytes.ByteString;

/**
 * Sends the stored PPSE response to the endpoint, or hands the message to the AID list step when
 * no response is stored.
 */
public final class PpseStep implements Step {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(),
            "3.0.6");
    private TransactionContext terminal;
    private AidListStep fallbackStep;

    public PpseStep(TransactionContext terminal, AidListStep fallbackStep) {
        this.terminal = terminal;
        this.fallbackStep = fallbackStep;
    }

    @Override
    public final void process(Message message, FlowContext context, Router router) {
        TransactionContext transactionContext = (TransactionContext) context;
        TerminalConfigPayload payload = (TerminalConfigPayload) message.getReaderResponse();
        // Settings and profiles are copied into the context on both paths, because the combination
        // step later reads transactionContext.profiles.
        transactionContext.settings = payload.configuration;
        transactionContext.profiles = payload.profiles;
        DataStores stores = this.terminal.getData();
        TagStore kernelData = stores.kernel();
        Record ppseResponse = kernelData.get(-16777207);
        StringBuilder sb = new StringBuilder(56).append("PPSE Response from Transaction Context: ").append(String.valueOf(ppseResponse));
        // A missing record and a record with an empty value both take the fallback path.
        if (ppseResponse == null || ppseResponse.getValue().isEmpty()) {
            this.fallbackStep.process(message, context, router);
        } else {
            try {
                String ppseText = ppseResponse.toString();
                new StringBuilder(29).append("TaggedValue: ").append(ppseText);
                MessageBuilder responseBuilder = new MessageBuilder();
                responseBuilder.sender = transactionContext.device.getSource();
                responseBuilder.receiver = transactionContext.endpoint.getAddress();
                responseBuilder.responseMessageId = transactionContext.endpoint.getAddress();
                responseBuilder.payload = new RecordPayload(new CardRecord(ppseResponse.getValue().getBytes(), new byte[] {(byte) 0x90, 0x00}, null));
                Message response = responseBuilder.build();
                this.terminal.send(response);
            } catch (Throwable th) {
                throw th;
            }
        }
        // On either path the stored response is replaced with a zero value, so the previous
        // response is not sent again.
        kernelData.store(RecordWriter.create(-16777207, ByteString.fromInt(0)));
        router.routeTo(transactionContext.session.getNextState());
    }
}
