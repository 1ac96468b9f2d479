package com.s.tags;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/**
 * Static Data to be Authenticated (FF000015): the signed records and the AIP, in the order read,
 * as the ICC public key certificate's hash covers them. It grows as records are read, up to the
 * kernel's buffer of 2048 bytes.
 */
public final class StaticDataToAuthenticate extends Record {
    private static final int CAPACITY = 2048;

    public StaticDataToAuthenticate(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** Appends data, or runs onOverflow when it no longer fits. */
    public void append(ByteString data, Runnable onOverflow) {
        if (bytes.length + data.length() > CAPACITY) {
            onOverflow.run();
            return;
        }
        bytes = ByteString.of(bytes).append(data).toArray();
    }
}
