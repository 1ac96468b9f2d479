package com.gardatia.cryptogram;

import com.gardatia.authentication.AuthenticationStep;
import com.gardatia.completion.FinalStep;
import com.gardatia.cryptogramdata.CryptogramTagCollector;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ProcessingDataCollector;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.flow.Terminable;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.processing.ProcessingResponse;
import com.gardatia.records.RecordFollowUpStep;
import com.gardatia.records.RecordStep;
import com.gardatia.response.ProcessingDataResponseStep;
import com.gardatia.response.ResponseStep;
import com.gardatia.validation.TagLengthValidation;

import kotlin.ranges.IntRange;

public final class CryptogramCheckStep implements
        Step {
    /**
     * The application cryptogram must be exactly 8 bytes long.
     */
    private final IntRange cryptogramLengthRange = new IntRange(8, 8);

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public final void process(StepContext context) {
        boolean deferredAuthorization = context.getProcessingData().options().deferredAuthorization;
        // The response must be a ProcessingResponse, or the cast throws.
        boolean format1 = ((ProcessingResponse) context.getResponse()).format1;
        // The cryptogram pipeline is considered only when both deferred authorisation and
        // format 1 are clear. Otherwise control goes straight to the card-response check below.
        if (!deferredAuthorization && !format1) {
            boolean isOdaForOnlineAuthorisationSupported = ((ProcessingResponse) context.getResponse()).configuration
                    .isOdaForOnlineAuthorisationSupported();
            boolean odaForOnlineAuthorisation = context.getProcessingData().options().odaForOnlineAuthorisation;
            byte[] storedData = context.getProcessingData().storedData();
            // The cryptogram pipeline is skipped only when ODA is supported, flagged and no data is stored yet.
            if ((!isOdaForOnlineAuthorisationSupported || !odaForOnlineAuthorisation || storedData != null ? 0 : 1) == 0) {
                // Length validation runs first, so the later steps see a cryptogram of exactly 8
                // bytes.
                context.continueWith(new CryptogramTagCollector(), new PipelineBuilder().add(new TagLengthValidation(com.talrolio.mpos.sdk.core.emv.tlv.KernelTag.APPLICATION_CRYPTOGRAM, this.cryptogramLengthRange)).add(new ResponseStep()).add(new RecordStep()).add(new RecordFollowUpStep()).add(new AuthenticationStep()).add(new FinalStep()));
                return;
            }
        }
        // When the cryptogram pipeline is not taken, a card response in processingOptionsResponse is required. Without
        // one the transaction terminates.
        if (context.getProcessingData().processingOptionsResponse == null) {
            Terminable.DefaultImpls.terminate$default(context, 0, null, false, 7);
            return;
        }
        // The processing data is collected and handed to a single response step.
        context.continueWith(new ProcessingDataCollector(context.getProcessingData()), new PipelineBuilder().add(new ProcessingDataResponseStep()));
    }
}
