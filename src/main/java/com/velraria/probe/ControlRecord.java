package com.velraria.probe;

import com.s.bytes.ByteString;

/** Kernel Configuration (DF811B). */
public final class ControlRecord extends Record {
    public ControlRecord(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** Bit 6: on-device cardholder verification is supported. */
    public boolean isOnDeviceCvmSupported() {
        return bit(0, 6);
    }

    /** Bit 5: relay resistance protocol supported. */
    public boolean supportsRelayResistance() {
        return bit(0, 5);
    }

    /** Bit 3: read all records even when no CDA. */
    public boolean isFlagThreeSet() {
        return bit(0, 3);
    }
}
