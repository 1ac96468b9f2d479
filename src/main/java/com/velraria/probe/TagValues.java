package com.velraria.probe;

import com.s.bytes.ByteString;

import java.util.LinkedHashMap;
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

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        values.values().forEach(record -> out.append(record).append(' '));
        return out.toString().trim();
    }
}
