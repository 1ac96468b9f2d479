package com.s.fg;

import com.velraria.data.DataRegistry;
import com.velraria.kernel.TagStore;
import com.velraria.engine.Engine;
import com.velraria.engine.FlowContext;
import com.s.logging.Logger;
import com.velraria.message.Message;
import com.velraria.message.MessageComposer;
import com.velraria.payload.ProfilePayload;
import com.s.payload.RecordPayload;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.s.card.CardRecord;
import com.velraria.routing.Router;
import com.velraria.step.Step;
import com.velraria.transaction.TransactionContext;
import com.s.bytes.ByteString;

/**
 * Sends the stored PPSE response to the endpoint, or hands the message to the AID list step when
 * no response is stored.
 */
public final class PpseStep implements Step {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(),
            "3.0.6");
    private Engine terminal;
    private AidListStep fallbackStep;

    public PpseStep(Engine terminal, AidListStep fallbackStep) {
        this.terminal = terminal;
        this.fallbackStep = fallbackStep;
    }

    @Override
    public final void process(Message message, FlowContext context, Router router) {
        TransactionContext transactionContext = (TransactionContext) context;
        ProfilePayload payload = (ProfilePayload) message.getPayload();
        // Settings and profiles are copied into the context on both paths, because the combination
        // step later reads transactionContext.profiles.
        transactionContext.settings = payload.settings;
        transactionContext.profiles = payload.profiles;
        DataRegistry registry = (DataRegistry) this.terminal.getDataRegistry();
        TagStore transactionStore = registry.getTransactionStore();
        Record pPSE_TV = transactionStore.get(-16777207);
        StringBuilder sb = new StringBuilder(56).append("PPSE Response from Transaction Context: ").append(String.valueOf(pPSE_TV));
        // A missing record and a record with an empty value both take the fallback path.
        if (pPSE_TV == null || pPSE_TV.getValue().isEmpty()) {
            this.fallbackStep.process(message, context, router);
        } else {
            try {
                String sb2 = pPSE_TV.toString();
                new StringBuilder(29).append("TaggedValue: ").append(sb2);
                MessageComposer messageCtx = new MessageComposer();
                messageCtx.source = transactionContext.device.getSource();
                messageCtx.destination = transactionContext.endpoint.getAddress();
                messageCtx.replyTo = transactionContext.endpoint.getAddress();
                messageCtx.payload = new RecordPayload(new CardRecord(pPSE_TV.getValue().getBytes(), new byte[] {(byte) 0x90, 0x00}, null));
                Message ctx1 = messageCtx.compose();
                this.terminal.send(ctx1);
            } catch (Throwable th) {
                throw th;
            }
        }
        // On either path the stored response is replaced with a zero value, so the previous
        // response is not sent again.
        transactionStore.store(RecordWriter.create(-16777207, ByteString.fromInt(0)));
        router.routeTo(transactionContext.session.getNextState());
    }
}
