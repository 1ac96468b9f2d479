package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Data storage of a second-kernel-family card: the data object the terminal sends with its reads, and its slot. */
public final class DataStorage {
    public final Tlv data;
    public final byte[] slot;

    public DataStorage(Tlv data, byte[] slot) {
        this.data = data;
        this.slot = slot;
    }
}
