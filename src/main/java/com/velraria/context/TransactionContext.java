package com.velraria.context;

import com.velraria.kernel.DataStores;

/** What the kernel's checks and steps are built on: the transaction's stores. */
public class TransactionContext {
    private final DataStores data;

    public TransactionContext(DataStores data) {
        this.data = data;
    }

    public DataStores getData() {
        return data;
    }
}
