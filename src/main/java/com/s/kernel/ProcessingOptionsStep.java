package com.s.kernel;

import com.core.message.Message;
import com.s.apdu.Command;
import com.s.bytes.ByteString;
import com.s.callback.StepCallback;
import com.s.cdol.DolBuilder;
import com.s.flow.FlowBase;
import com.s.state.TransactionState;
import com.s.steps.TransactionStep;
import com.velraria.context.TransactionContext;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;

/**
 * Kernel activation after final selection: the PDOL related data (DF8111) from the card's PDOL (9F38)
 * and the terminal's data, then GET PROCESSING OPTIONS with it; the card's answer goes to the next stage.
 */
public final class ProcessingOptionsStep extends FlowBase implements TransactionStep {
    public ProcessingOptionsStep(TransactionContext session) {
        super(session);
    }

    @Override
    public void processTransaction(Message message, TransactionState state, StepCallback callback) {
        Record pdol = session.getData().card().get(0x9F38);
        ByteString related = pdol == null ? ByteString.allocate(0) : DolBuilder.build(pdol.getValue(), session.getData());
        session.getData().kernel().put(RecordWriter.create(0xDF8111, related));
        TagValues data = new TagValues();
        data.put(0xDF8111, related);
        sendCommand(Command.GET_PROCESSING_OPTIONS, state.cardSession.getTransport(), state,
                state.messageContext.getSessionId(), data);
        callback.proceedTo(state.flow.nextStep());
    }
}
