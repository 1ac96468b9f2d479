package com.gardatia.confirmationcode;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.gardatia.confirmationcheck.ConfirmationCodeCheck;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;

/**
 * Step that sets a confirmation-code-verified outcome when the first flag is set and the second is
 * clear.
 */
public final class ConfirmationCodeOutcomeStep implements
        Step {
    public static int callCount;
    public static int cachedValue;

    @Override
    public final void execute(Pipeline pipeline,
                              Object obj) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) obj);
    }

    @Override
    public final void process(StepContext purchase) {
        ConfirmationCodeCheck check = (ConfirmationCodeCheck) purchase.getResponse();
        // Only firstFlag set with secondFlag clear finishes here. Every other combination,
        // including both set, proceeds.
        if (check.firstFlag) {
            if (!check.secondFlag) {
                purchase.getProcessingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
                purchase.finish();
                return;
            }
        }
        purchase.proceed();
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
