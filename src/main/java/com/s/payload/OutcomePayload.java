package com.s.payload;

import com.velraria.probe.TagValues;

/** An outcome, or a user interface request, as the kernel hands it to the host. */
public final class OutcomePayload extends Payload {
    public final TagValues tagValues;

    public OutcomePayload(TagValues tagValues) {
        this.tagValues = tagValues;
    }

    @Override
    public void describe() {
        new StringBuilder("Outcome: ").append(tagValues);
    }
}
