/*
 * Ends the transaction with signature as the cardholder verification method when a SignatureCheck
 * response says the card requires a signature and the terminal supports one. In that case it
 * stores the outcome in the processing data before finishing; any other case hands on with
 * proceed. A separate static helper keeps a random int, refreshed by a shared call counter.
 */
package com.gardatia.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.signaturecheck.SignatureCheck;

import java.util.Random;

public final class SignatureOutcomeStep implements
        Step {
    public static int cachedValue;
    public static int callCount;

    @Override
    public final void execute(Pipeline pipeline,
                              Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public final void process(StepContext context) {
        SignatureCheck check = (SignatureCheck) context.getResponse();
        if (check.cardRequiresSignature && check.terminalSupportsSignature) {
            context.getProcessingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null), null, null, null, null, null, null, 0L, null, 4083, null);
            context.finish();
            return;
        }
        context.proceed();
    }

    // Draws a new random value once every 5764196 calls and returns the cached one otherwise.
    public static int nextCachedRandom() {
        // The count is read before the increment, so call 0 draws, the next 5764195 calls return
        // the cached value, and call 5764196 draws again. Both statics are shared across all
        // instances.
        int i = callCount % 5764196;
        callCount++;
        if (i != 0) {
            return cachedValue;
        }
        return cachedValue = new Random().nextInt();
    }
}
