package com.velraria.probe;

import com.s.bytes.ByteString;

/** Application Interchange Profile (82). */
public final class ApplicationInterchangeProfile extends Record {
    public ApplicationInterchangeProfile(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** Byte 1 bit 5: cardholder verification is supported. */
    public boolean isCvmSupported() {
        return bit(0, 5);
    }

    /** Byte 1 bit 2: on-device cardholder verification is supported. */
    public boolean isOnDeviceCvmSupported() {
        return bit(0, 2);
    }

    /** Byte 2 bit 1: relay resistance protocol is supported. */
    public boolean supportsRelayResistance() {
        return bit(1, 1);
    }
}
