package com.gardatia.validation;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.result.CollectionResult;
import com.s.flow.StepSession;
import com.s.steps.TlvValidationStep;
import com.s.steps.TlvValidator;
import com.talrolio.mpos.sdk.core.emv.tlv.KernelTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** A collected data object must be there with a length in its range; else the transaction fails (invalid TLV). */
public final class TagLengthValidation extends TlvValidationStep<CollectionResult> implements Step {
    private final KernelTag tag;
    private final IntRange lengths;

    public TagLengthValidation(KernelTag tag, IntRange lengths) {
        this.tag = tag;
        this.lengths = lengths;
    }

    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        process((StepSession) context);
    }

    @Override
    protected Tlv extractTlv(StepSession<CollectionResult> session) {
        for (Tlv tlv : ((StepContext<CollectionResult>) session).getResponse().tlvs) {
            if (tlv.getTag().equals(tag.tag())) {
                return tlv;
            }
        }
        return null;
    }

    @Override
    protected TlvValidator tlvValidator() {
        return tlv -> tlv != null && tlv.getContent() != null && lengths.contains(tlv.getContent().length);
    }
}
