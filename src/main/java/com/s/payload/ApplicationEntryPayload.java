package com.s.payload;

import com.s.application.ApplicationEntry;
import com.s.bytes.ByteString;

public final class ApplicationEntryPayload extends Payload {

    public ApplicationEntry entry;

    public ApplicationEntryPayload(ApplicationEntry entry) {
        this.entry = entry;
    }
    @Override public final void describe(){
        if(entry != null) {
            ApplicationEntry pos = entry;
            String label = pos.description.isEmpty() ? ByteString.of(pos.identifier).toHex() : pos.description;
            ByteString.of(entry.identifier).toHex();
            ApplicationEntry sdk = entry;
            ByteString.of((sdk.extraData != null) ? sdk.extraData : new byte[0]).toHex();
            entry.describe();
        }
    }
    public static int counter;
    public static int download() {
        int retVal = (int) (counter % 8330891);
        counter += 1;
        if (retVal != 0)
            return cachedValue;
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
    public static int cachedValue;
}
