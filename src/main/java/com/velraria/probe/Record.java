package com.velraria.probe;

import com.s.bytes.ByteString;

/**
 * A tag and its value, as read from the card or set by the terminal or kernel. The value getters
 * hand out copies; the typed records (TVR, CVM results...) change their own bytes.
 */
public class Record {
    private final TagHeader header;
    protected byte[] bytes;

    public Record(TagHeader header, ByteString value) {
        this.header = header;
        this.bytes = value.toArray();
    }

    public final int tag() {
        return header.tag;
    }

    public final int getTag() {
        return header.tag;
    }

    public final TagHeader.Origin origin() {
        return header.origin;
    }

    public final TagHeader.Format format() {
        return header.format;
    }

    public final ByteString getContext() {
        return ByteString.of(bytes);
    }

    public final ByteString getValue() {
        return ByteString.of(bytes);
    }

    public final ByteString value() {
        return ByteString.of(bytes);
    }

    /** Bit (1 = lowest, 8 = highest, as the EMV tables count) of byte index (0 = byte 1). */
    protected final boolean bit(int index, int bit) {
        return bytes.length > index && (bytes[index] & (1 << (bit - 1))) != 0;
    }

    protected final void set(int index, int bit) {
        bytes[index] |= (byte) (1 << (bit - 1));
    }

    protected final void clear(int index, int bit) {
        bytes[index] &= (byte) ~(1 << (bit - 1));
    }

    @Override
    public String toString() {
        return Integer.toHexString(header.tag).toUpperCase() + "=" + ByteString.of(bytes).toHex();
    }
}
