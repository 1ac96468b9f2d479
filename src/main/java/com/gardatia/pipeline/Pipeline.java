package com.gardatia.pipeline;

import com.gardatia.flow.Step;
import com.s.execution.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

/** The steps of a part of the second kernel family's transaction, run in order on one step context. */
public class Pipeline implements ExecutionContext {
    protected final List<Step> steps = new ArrayList<>();

    /** The step at a place in the pipeline, or null past its end. */
    public Step stepAt(int index) {
        return index < steps.size() ? steps.get(index) : null;
    }
}
