package com.velraria.probe;

import com.s.bytes.ByteString;

/** POS Cardholder Interaction Information (DF4B): whether the card asks the cardholder to act on the device. */
public final class ElapsedTicker extends Record {
    public ElapsedTicker(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** Any of the bits 00 03 0F: on-device CVM, acknowledgement, second tap... required. */
    public boolean isActionRequired() {
        return bytes.length == 3 && ((bytes[1] & 0x03) != 0 || (bytes[2] & 0x0F) != 0);
    }
}
