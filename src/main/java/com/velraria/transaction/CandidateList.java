package com.velraria.transaction;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateComparator;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** The entry point's candidates: each application the card and terminal share, with its profile. */
public final class CandidateList {
    public final List<SortableConfig> candidates = new ArrayList<>();
    public final Map<SortableConfig, TagValues> profiles = new HashMap<>();
    private final List<Candidate> ranked = new ArrayList<>();
    private final Map<Candidate, SortableConfig> entries = new IdentityHashMap<>();

    public void add(SortableConfig entry, TagValues profile) {
        candidates.add(entry);
        profiles.put(entry, profile);
        Candidate candidate = new Candidate(applicationOf(entry));
        ranked.add(candidate);
        entries.put(candidate, entry);
    }

    /** Drops a candidate (the card refused its SELECT). */
    public void remove(SortableConfig entry) {
        candidates.remove(entry);
        profiles.remove(entry);
        ranked.removeIf(candidate -> entries.get(candidate) == entry);
    }

    /** The candidate of highest priority (87, the lowest value; none or 0 ranks as 15); the first of equals. */
    public SortableConfig select() {
        List<Candidate> order = new ArrayList<>(ranked);
        order.sort(new CandidateComparator<Candidate>());
        return entries.get(order.get(0));
    }

    /** The directory entry's ADF name (4F), priority indicator (87) and kernel identifier (9F2A). */
    private static ApplicationCandidateData applicationOf(SortableConfig entry) {
        byte[] priority = null;
        for (Tlv tlv : Tlv.parse(entry.getValue().getBytes())) {
            if (tlv.getTag().equals(EmvTag.APPLICATION_PRIORITY_INDICATOR.tag())) {
                priority = tlv.getContent();
            }
        }
        String adfName = entry.getAdfName().toHex();
        return new ApplicationCandidateData(adfName, adfName, entry.getKernelIdentifier().toHex(), priority,
                false, false, false, false, Collections.emptyList());
    }
}
