package com.s.application;

import com.s.bytes.ByteString;

/** An application on the card: its identifier (AID), label and further data. */
public final class ApplicationEntry {
    public final byte[] identifier;
    public final String description;
    public final byte[] extraData;

    public ApplicationEntry(byte[] identifier, String description, byte[] extraData) {
        this.identifier = identifier;
        this.description = description;
        this.extraData = extraData;
    }

    public void describe() {
        new StringBuilder("Application ").append(ByteString.of(identifier).toHex()).append(' ').append(description);
    }
}
