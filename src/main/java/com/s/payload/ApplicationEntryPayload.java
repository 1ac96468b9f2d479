/*
 * Wraps an application entry as a payload. describe formats the entry's label, identifier and
 * extra data as hex and calls the entry's own describe. The class also keeps a static
 * counter-based memory cache.
 */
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
            String label = entry.description.isEmpty() ? ByteString.of(entry.identifier).toHex() : entry.description;
            ByteString.of(entry.identifier).toHex();
            ByteString.of((entry.extraData != null) ? entry.extraData : new byte[0]).toHex();
            entry.describe();
        }
    }
    public static int counter;
    /**
     * Reads the runtime's max memory on the first call and again once every 8330891 calls; for
     * example, calls 0 and 8330891 refresh it, and all other calls return the stored int.
     */
    public static int cachedMaxMemory() {
        int retVal = counter % 8330891;
        counter += 1;
        if (retVal != 0)
            return cachedValue;
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
    public static int cachedValue;
}
