package com.s.context;

import com.velraria.kernel.OutcomeParameters;
import com.velraria.probe.TagValues;

/** Puts a process message's data together: the Outcome Parameter Set (DF8129) and the parameters given. */
public final class CommandBuilder {
    public OutcomeParameters outcome;
    private TagValues parameters = new TagValues();

    public CommandBuilder withParameters(TagValues parameters) {
        this.parameters = parameters;
        return this;
    }

    public TagValues build() {
        TagValues data = new TagValues();
        data.put(0xDF8129, outcome.encode(false, false));
        parameters.entries().forEach(data::add);
        return data;
    }
}
