/*
 * Carries the terminal configuration tag values and a list of profiles, and exposes them through
 * ConfigSource: configuration() returns the configuration and parameters() returns the profiles.
 * describe renders both with toString, so both must be non-null when it runs.
 */
package com.s.payload;

import com.s.callback.ConfigSource;
import com.velraria.probe.TagValues;

import java.util.List;

public final class TerminalConfigPayload extends Payload implements ConfigSource {

    public List<TagValues> profiles;
    public TagValues configuration;


    public TerminalConfigPayload(TagValues configuration, List<TagValues> profiles) {
        this.profiles = profiles;
        this.configuration = configuration;
    }

    @Override
    public TagValues configuration() {
        return configuration;
    }

    @Override
    public List<TagValues> parameters() {
        return profiles;
    }

    @Override public final void describe(){
        new StringBuilder(73).append("Terminal Configuration :").append(configuration.toString()).append(" Profiles Data : ").append(profiles.toString());
    }
}
