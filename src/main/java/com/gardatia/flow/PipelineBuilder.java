package com.gardatia.flow;

import com.gardatia.pipeline.Pipeline;

/** A pipeline put together step by step. */
public final class PipelineBuilder extends Pipeline {
    public PipelineBuilder add(Step step) {
        steps.add(step);
        return this;
    }
}
