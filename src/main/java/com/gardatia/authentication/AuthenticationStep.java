package com.gardatia.authentication;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.talrolio.mpos.sdk.core.emv.tlv.KernelTag;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * Offline data authentication: this kernel holds no CA keys, so the card's signed dynamic data is kept for the host
 * (offline data authentication after the online authorisation) and the TVR says offline data authentication was not
 * performed.
 */
public final class AuthenticationStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        ProcessingData data = context.getProcessingData();
        data.storedData = data.value(KernelTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag());
        data.tvr[0] |= (byte) 0x80;
        context.proceed();
    }
}
