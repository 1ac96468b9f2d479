package com.gardatia.flow;

/** Makes, from a context, the response the next pipeline's steps work on. */
public interface Collector {
    Object collect(StepContext context);
}
