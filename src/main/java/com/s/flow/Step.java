package com.s.flow;

import com.s.execution.ExecutionContext;

/** A step run in an execution context on a step session (the TLV checks of {@code com.s.steps}). */
public interface Step {
    void execute(ExecutionContext context, Object session);

    void process(StepSession session);

    final class StepDefaults {
        private StepDefaults() {
        }

        public static void runDefault(Step step, ExecutionContext context, StepSession session) {
            step.process(session);
        }
    }
}
