package com.velraria.probe;

import com.s.bytes.ByteString;

/** Terminal Capabilities (9F33), byte 2: the CVMs the terminal supports. */
public final class TlvRecordBuilder extends Record {
    public TlvRecordBuilder(TagHeader header, ByteString value) {
        super(header, value);
    }

    public boolean supportsPlaintextPin() {
        return bit(1, 8);
    }

    public boolean supportsOnlinePin() {
        return bit(1, 7);
    }

    public boolean supportsSignature() {
        return bit(1, 6);
    }

    public boolean supportsEncipheredOfflinePin() {
        return bit(1, 5);
    }

    public boolean supportsNoCvm() {
        return bit(1, 4);
    }

    /** Byte 1 bit 6: IC with contacts. */
    public boolean isContactInterfaceSupported() {
        return bit(0, 6);
    }

    /** Sets byte 2, the CVM capability, for this transaction. */
    public void update(byte cvmCapability) {
        bytes[1] = cvmCapability;
    }
}
