package com.velraria.transaction;

import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The entry point's candidates: each application the card and terminal share, with its profile. */
public final class CandidateList {
    public final List<SortableConfig> candidates = new ArrayList<>();
    public final Map<SortableConfig, TagValues> profiles = new HashMap<>();

    public void add(SortableConfig entry, TagValues profile) {
        candidates.add(entry);
        profiles.put(entry, profile);
    }

    /** The candidate of highest priority (87); the first of equals. */
    public SortableConfig select() {
        SortableConfig best = candidates.get(0);
        for (SortableConfig candidate : candidates) {
            if (candidate.getPriority() < best.getPriority()) {
                best = candidate;
            }
        }
        return best;
    }
}
