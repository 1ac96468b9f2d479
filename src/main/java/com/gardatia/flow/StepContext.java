package com.gardatia.flow;

import com.gardatia.pipeline.Pipeline;
import com.s.flow.ErrorCode;
import com.s.flow.FailableSession;
import com.s.flow.StepSession;
import com.s.outcome.Status;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * A pipeline's run: the transaction's processing data, the response its steps work on, and the step it is at.
 * {@code proceed} runs the next step; {@code continueWith} runs another pipeline on what a collector makes of this
 * context; {@code finish} and {@code terminate} end the transaction.
 */
public final class StepContext<R> implements Terminable, StepSession<R>, FailableSession {
    private final ProcessingData processingData;
    private final R response;
    private final Pipeline pipeline;
    private int index = -1;

    public StepContext(ProcessingData processingData, R response, Pipeline pipeline) {
        this.processingData = processingData;
        this.response = response;
        this.pipeline = pipeline;
    }

    public ProcessingData getProcessingData() {
        return processingData;
    }

    public R getResponse() {
        return response;
    }

    /** Runs the pipeline's next step, unless the transaction has ended. */
    @Override
    public void proceed() {
        Step step = pipeline.stepAt(++index);
        if (step != null && !processingData.finished) {
            step.execute(pipeline, this);
        }
    }

    public void continueWith(Collector collector, Pipeline next) {
        new StepContext<>(processingData, collector.collect(this), next).proceed();
    }

    /** The transaction ends with the outcome the steps set. */
    public void finish() {
        processingData.finished = true;
    }

    @Override
    public void terminate(int reason, String message, boolean tryAgain) {
        processingData.outcome = new OutcomeParameters(tryAgain ? Status.TRY_AGAIN : Status.END_APPLICATION, null, null,
                null, null, null, null, null, null, null, 0L, null);
        processingData.terminationReason = message != null ? message : String.valueOf(reason);
        finish();
    }

    @Override
    public void fail(ErrorCode code, Object detail, boolean tryAgain) {
        terminate(code.ordinal(), code.name(), tryAgain);
    }
}
