package com.gardatia.response;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.result.CollectionResult;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Keeps the data objects collected from the card's answer with the transaction's card data. */
public final class ResponseStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        for (Tlv tlv : ((CollectionResult) context.getResponse()).tlvs) {
            context.getProcessingData().put(tlv);
        }
        context.proceed();
    }
}
