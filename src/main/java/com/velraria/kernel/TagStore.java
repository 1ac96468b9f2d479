package com.velraria.kernel;

import com.velraria.probe.Record;

import java.util.LinkedHashMap;
import java.util.Map;

/** One of the kernel's stores of records by tag (card, terminal or kernel data). */
public final class TagStore {
    private final Map<Integer, Record> records = new LinkedHashMap<>();

    public Record get(int tag) {
        return records.get(tag);
    }

    public Record find(int tag) {
        return get(tag);
    }

    public void put(Record record) {
        records.put(record.tag(), record);
    }

    public void push(Record record) {
        put(record);
    }

    public void store(Record record) {
        put(record);
    }
}
