package com.s.probe;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** CVM Capability - No CVM Required (DF8119): byte 2 of 9F33 otherwise. */
public final class NoCvmRequiredCapability extends Record {
    public NoCvmRequiredCapability(TagHeader header, ByteString value) {
        super(header, value);
    }
}
