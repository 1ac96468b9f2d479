/*
 * Serves a read-record request from the data storage held in the processing data. loadData hands
 * its data to the base handler, and the request mask is the storage slot with the 128 bit set. The
 * response carries the command data wrapped in a COMMAND_TEMPLATE TLV, followed by the trailing
 * data.
 */
package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.gardatia.card.CardResponse;
import com.gardatia.flow.StepContext;
import com.gardatia.processing.ProcessingResponse;
import com.gardatia.util.Conversions;

import kotlin.collections.ArraysKt;

public final class DataStorageReadRecordHandler extends ReadRecordHandler {
    private final StepContext<ProcessingResponse> context;
    private final int requestFlag = 128;
    private final int baseMask;

    public DataStorageReadRecordHandler(StepContext<ProcessingResponse> context) {
        super(context);
        this.context = context;
        DataStorage storage = this.context.getProcessingData().dataStorage;
        // Without data storage the mask base is 0, so getRequestMask gives 128. A slot converting
        // to 3 gives 3 | 128 = 131.
        this.baseMask = storage != null ? Conversions.toInt(storage.slot) : 0;
    }

    @Override
    protected final void loadData() {
        DataStorage storage = this.context.getProcessingData().dataStorage;
        setData(storage != null ? storage.data : null);
    }

    @Override
    protected final int getRequestMask() {
        return this.baseMask | this.requestFlag;
    }

    @Override
    protected final CardResponse createResponse() {
        return responseSource.getBuilder().build(this.baseMask, ArraysKt.plus(new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.KernelTag.COMMAND_TEMPLATE.tag(), getCommandData(), 0, 0, 12, null).toByteArray(), getTrailingData()));
    }
}
