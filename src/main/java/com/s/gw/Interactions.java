/*
 * Keeps a directed allow-list that maps each source identifier to the targets it may reach; allow
 * adds edges and isAllowed checks them. Direction matters: allow(a, b) does not permit a move from
 * b to a.
 */
package com.s.gw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Interactions {
    private com.s.logging.Logger logger = com.s.logging.Logger.create(this);

    /**
     * Keyed by identifier equality. A target list can hold duplicates when the same pair is
     * allowed more than once, which does not change the answers isAllowed gives.
     */
    private Map<com.core.ids.Identifier, List<com.core.ids.Identifier>> allowed;

    public Interactions() {
        this.allowed = new HashMap<>();
    }

    public final void allow(com.core.ids.Identifier from, com.core.ids.Identifier to) {
        String fromName = from.value;
        String toName = to.value;
        StringBuilder builder = new StringBuilder(59).append("Allow interaction from ");
        builder.append(fromName);
        builder.append("");
        builder.append(toName);
        // Appends to the existing list, so earlier targets for the same source are kept.
        if (this.allowed.containsKey(from)) {
            this.allowed.get(from).add(to);
        } else {
            List<com.core.ids.Identifier> newTo = new ArrayList<>();
            newTo.add(to);
            this.allowed.put(from, newTo);
        }
    }

    public final boolean isAllowed(com.core.ids.Identifier from, com.core.ids.Identifier to) {
        List<com.core.ids.Identifier> targets;
        // A source with no recorded edges is denied outright. Otherwise the answer is whether its
        // target list contains the requested identifier.
        if (!this.allowed.containsKey(from)) {
            String fromName = from.value;
            StringBuilder builder = new StringBuilder(48).append("interaction from ");
            builder.append(fromName);
            builder.append(" is not allowed");
            return false;
        } else {
            targets = this.allowed.get(from);
            return targets.contains(to);
        }
    }
}
