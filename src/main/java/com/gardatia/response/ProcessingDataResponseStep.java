package com.gardatia.response;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.s.outcome.Status;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The card's answer goes to the host as it is, for an online authorisation (deferred or format 1). */
public final class ProcessingDataResponseStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        ProcessingData data = (ProcessingData) context.getResponse();
        data.outcome = new OutcomeParameters(Status.ONLINE_REQUEST, null, null, null, null, data.processingOptionsResponse.data, null, null,
                null, null, 0L, null);
        context.finish();
    }
}
