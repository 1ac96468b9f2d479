package com.velraria.probe;

import com.s.bytes.ByteString;

/** Application Capabilities Information (9F5D). */
public final class ConstructedTlv extends Record {
    public ConstructedTlv(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** Byte 2 bit 2: CDA supported over TC, ARQC and AAC. */
    public boolean isCdaSupportedForAac() {
        return bit(1, 2);
    }
}
