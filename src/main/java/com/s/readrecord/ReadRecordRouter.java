/*
 * Chooses how a read-record step is served: a DataStorageReadRecordHandler when data storage is
 * present and its data has content, otherwise a PlainReadRecordHandler. The chosen handler does
 * the work through handle().
 */
package com.s.readrecord;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;

public final class ReadRecordRouter implements
        Step {
    @Override
    public final void execute(Pipeline pipeline, Object obj) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) obj);
    }

    @Override
    public final void process(StepContext context) {
        boolean hasStoredContent = true;
        Object[] receiver = new Object[1];
        DataStorage storage = context.getProcessingData().dataStorage;
        // A null storage or null content both select the plain handler.
        if (storage == null || storage.data.getContent() == null) {
            hasStoredContent = false;
        }
        receiver[0] = Boolean.valueOf(hasStoredContent);
        ReadRecordHandler handler = hasStoredContent ? new DataStorageReadRecordHandler(context) : new PlainReadRecordHandler(context);
        handler.handle();
    }
}
