package com.gardatia.records;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.s.readrecord.ReadRecordRouter;

/** Reads the records the card's AFL names (plainly, or with the card's data storage). */
public final class RecordStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        new ReadRecordRouter().process(context);
    }
}
