package com.velraria.kernel;

import com.velraria.probe.Record;
import com.velraria.probe.TagValues;

import java.util.LinkedHashMap;
import java.util.List;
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

    public void add(Record record) {
        put(record);
    }

    public void set(Record record) {
        put(record);
    }

    /** Stores every record of a tag list (a profile, for instance). */
    public void store(TagValues values) {
        values.entries().forEach(this::put);
    }

    public void addAll(List<Record> list) {
        list.forEach(this::put);
    }

    /** A copy of the records held. */
    public TagValues snapshot() {
        TagValues copy = new TagValues();
        records.values().forEach(record -> copy.put(record.tag(), record.getValue()));
        return copy;
    }

    public void addRecords(List<Record> list) {
        addAll(list);
    }
}
