package com.s.outcome;

import com.velraria.probe.TagValues;

/** The outcome a process message answers. */
public final class OutcomeDetails {
    public final TagValues outcome;

    public OutcomeDetails(TagValues outcome) {
        this.outcome = outcome;
    }
}
