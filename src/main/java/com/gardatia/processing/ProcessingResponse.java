package com.gardatia.processing;

/** What GET PROCESSING OPTIONS gave: whether the answer was in format 1, and the combination's kernel configuration. */
public final class ProcessingResponse {
    public final boolean format1;
    public final KernelConfiguration configuration;

    public ProcessingResponse(boolean format1, KernelConfiguration configuration) {
        this.format1 = format1;
        this.configuration = configuration;
    }
}
