package com.gardatia.flow;

import com.gardatia.pipeline.Pipeline;

/** A step of the second kernel family: it does its part on the context, then proceeds, finishes or terminates it. */
public interface Step {
    void execute(Pipeline pipeline, Object context);

    void process(StepContext context);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** A step runs as the pipeline's current step on the context. */
        public static void execute(Step step, Pipeline pipeline, StepContext context) {
            step.process(context);
        }
    }
}
