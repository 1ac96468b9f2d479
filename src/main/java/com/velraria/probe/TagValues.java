package com.velraria.probe;

import com.s.bytes.ByteString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tags and their values in order: a configuration, a profile or data sent with a message. */
public final class TagValues {
    private final Map<Integer, Record> values = new LinkedHashMap<>();

    public boolean contains(int tag) {
        return values.containsKey(tag);
    }

    public Record get(int tag) {
        return values.get(tag);
    }

    public void put(int tag, ByteString value) {
        values.put(tag, RecordWriter.create(tag, value));
    }

    public void putEmpty(int tag) {
        put(tag, ByteString.allocate(0));
    }

    public void add(Record record) {
        values.put(record.tag(), record);
    }

    /** The records, in order. */
    public List<Record> entries() {
        return new ArrayList<>(values.values());
    }

    /** The records as BER-TLV data objects, in order. */
    public ByteString encode() {
        ByteString out = ByteString.allocate(0);
        for (Record record : values.values()) {
            out.append(tlv(record.tag(), record.getValue()));
        }
        return out;
    }

    /** One BER-TLV data object: the tag's bytes, the length (one byte below 128, else 81 or 82 and its bytes), the value. */
    public static ByteString tlv(int tag, ByteString value) {
        int length = value.length();
        ByteString out = ByteString.of(tag);
        if (length > 0xFF) {
            out.append(ByteString.of(new byte[] {(byte) 0x82, (byte) (length >> 8), (byte) length}));
        } else if (length > 0x7F) {
            out.append(ByteString.of(new byte[] {(byte) 0x81, (byte) length}));
        } else {
            out.append(ByteString.of(new byte[] {(byte) length}));
        }
        return out.append(value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        values.values().forEach(record -> out.append(record).append(' '));
        return out.toString().trim();
    }
}
