package com.s.card;

/** A card's response to a command: its data, its status word and whether the status word is 9000. */
public final class CardRecord {
    public final byte[] data;
    public final byte[] statusBytes;
    public final byte[] extraData;
    public final boolean successful;
    /** How long the exchange took, in milliseconds, as the link measured it. */
    public final long measuredTime;

    public CardRecord(byte[] data, byte[] statusBytes, byte[] extraData) {
        this(data, statusBytes, extraData, 0);
    }

    public CardRecord(byte[] data, byte[] statusBytes, byte[] extraData, long measuredTime) {
        this.measuredTime = measuredTime;
        this.data = data;
        this.statusBytes = statusBytes;
        this.extraData = extraData;
        this.successful = statusBytes != null && statusBytes.length == 2 && statusBytes[0] == (byte) 0x90
                && statusBytes[1] == 0;
    }

    /** Whether the response is a record template (70). */
    public boolean isFormat70() {
        return data != null && data.length > 0 && data[0] == 0x70;
    }

    /** Whether the response is a format 1 template (80). */
    public boolean hasTag80() {
        return data != null && data.length > 0 && data[0] == (byte) 0x80;
    }
}
