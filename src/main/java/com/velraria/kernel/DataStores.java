package com.velraria.kernel;

import com.s.tags.Indicators;

/** A transaction's stores: card data, terminal data (configuration and transaction) and kernel data, its outcome and flags. */
public final class DataStores {
    private final TagStore card = new TagStore();
    private final TagStore terminal = new TagStore();
    private final TagStore kernel = new TagStore();
    public final OutcomeBuilder outcome = new OutcomeBuilder();
    public final Indicators indicators = new Indicators();

    public TagStore card() {
        return card;
    }

    public TagStore terminal() {
        return terminal;
    }

    public TagStore kernel() {
        return kernel;
    }
}
