package com.s.readrecord2;

import com.s.kernel.KernelDatabase;
import com.velraria.probe.KernelWrapper;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;
import com.s.transaction.CardDataManager;
import com.s.transaction.TransactionState;

public final class ReaderSdkHandler extends com.s.flow.FlowBase {
    private KernelDatabase kernelDatabase;
    private ReadRecordContext context;

    public ReaderSdkHandler(CardDataManager cardDataManager) {
        super(cardDataManager);
    }

    @Override
    public final void processResponse(com.s.apdu.CommandMessage message, TransactionState state, com.s.callbacks.ResponseCallback callback) {
        context = (ReadRecordContext) state;
        kernelDatabase = ((com.velraria.context.TransactionContext) kernelProvider.getKernelContext()).getDatabase();
        com.s.records.RecordPointer recordPointer = ((KernelWrapper) kernelDatabase.get(
                -16777203
        )).getRecordPointer();
        TagValues tagValues = new TagValues();
        tagValues.add(RecordWriter.create(-16777191, new byte[]{recordPointer.getSfi()}));
        tagValues.add(RecordWriter.create(
                -16777190, new byte[]{recordPointer.getRecordNumber()}));
        recordPointer.advance();
        context.recordPointer = recordPointer;
        sendCommand(com.s.commands.CommandType.READ_RECORD, context.channel.getId(), context, context.configuration.getParameters(), tagValues);
    }

}
