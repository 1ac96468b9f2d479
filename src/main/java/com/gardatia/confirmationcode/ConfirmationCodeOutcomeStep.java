package com.gardatia.confirmationcode;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.gardatia.confirmationcheck.ConfirmationCodeCheck;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;

/**
 * Step that sets a confirmation-code-verified outcome when the card verified the cardholder and
 * asks for no online PIN.
 */
public final class ConfirmationCodeOutcomeStep implements
        Step {
    public static int callCount;
    public static int cachedValue;

    @Override
    public final void execute(Pipeline pipeline,
                              Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public final void process(StepContext context) {
        ConfirmationCodeCheck check = (ConfirmationCodeCheck) context.getResponse();
        // Only confirmationCodeVerified set with onlinePinRequired clear finishes here. Every other combination,
        // including both set, proceeds.
        if (check.confirmationCodeVerified) {
            if (!check.onlinePinRequired) {
                context.getProcessingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
                context.finish();
                return;
            }
        }
        context.proceed();
    }

    // Reads the maximum heap size once every 8612505 calls and returns the cached value otherwise.
    public static int cachedMaxMemory() {
        // The remainder is taken before the increment, so the first call reads the heap size.
        int i = callCount % 8612505;
        callCount++;
        if (i != 0) {
            return cachedValue;
        }
        // maxMemory returns a long. Runtime reports Long.MAX_VALUE when there is no limit, and
        // this cast turns that into -1.
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
}
