/*
 * Sends the next READ RECORD command. It reads the record pointer from the kernel wrapper in the
 * session's kernel data and puts its SFI and record number into tag values. It then advances the
 * pointer, stores it in the transaction state and sends the command on that state's channel with
 * the state's configuration parameters.
 */
package com.s.readrecord2;

import com.velraria.kernel.TagStore;
import com.core.message.Message;
import com.s.callback.ReaderCallback;
import com.s.handler.ResponseHandler;
import com.velraria.context.TransactionContext;
import com.velraria.probe.KernelWrapper;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;
import com.s.state.TransactionState;

public final class ReaderSdkHandler extends com.s.flow.FlowBase implements ResponseHandler {
    private TagStore kernelDatabase;
    private TransactionState context;

    public ReaderSdkHandler(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    public final void processResponse(Message message, TransactionState state, ReaderCallback callback) {
        context = state;
        // Kernel data comes from the inherited session, not from the state passed in.
        kernelDatabase = session.getData().kernel();
        com.s.records.RecordPointer recordPointer = ((KernelWrapper) kernelDatabase.get(
                -16777203
        )).getRecordPointer();
        TagValues tagValues = new TagValues();
        // The SFI and record number are captured before advance(), so the command targets the
        // record the pointer named on entry.
        tagValues.add(RecordWriter.create(-16777191, new byte[]{recordPointer.getSfi()}));
        tagValues.add(RecordWriter.create(
                -16777190, new byte[]{recordPointer.getRecordNumber()}));
        recordPointer.advance();
        // The advanced pointer is kept in the state for the next call.
        context.recordPointer = recordPointer;
        sendCommand(com.s.apdu.Command.READ_RECORD, context.channel.getId(), context, context.configuration.getParameters(), tagValues);
    }

}
