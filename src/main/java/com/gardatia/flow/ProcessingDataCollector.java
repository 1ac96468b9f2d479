package com.gardatia.flow;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** Hands the transaction's processing data itself to the next pipeline. */
public final class ProcessingDataCollector implements Collector {
    private final ProcessingData data;

    public ProcessingDataCollector(ProcessingData data) {
        this.data = data;
    }

    @Override
    public Object collect(StepContext context) {
        return data;
    }
}
