package com.s.probe;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** Third Party Data (9F6E): country code, unique identifier and, when the identifier says so, a device type. */
public final class ThirdPartyData extends Record {
    public ThirdPartyData(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** A device type is present (identifier bit 16 clear) and is not '30 30'. */
    public boolean hasValidDeviceType() {
        return bytes.length >= 6 && (bytes[2] & 0x80) == 0 && !(bytes[4] == 0x30 && bytes[5] == 0x30);
    }
}
