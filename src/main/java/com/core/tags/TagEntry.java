/*
 * Pairs a tag number with an optional byte payload and copies it into a TagValues collection,
 * never overwriting a tag that is already present.
 */
package com.core.tags;

import com.velraria.probe.Record;
import com.velraria.probe.TagValues;

public final class TagEntry implements TagSource {
    private int tag;

    private com.s.bytes.ByteString payload;

    public TagEntry(int tag, com.s.bytes.ByteString payload) {
        this.tag = tag;
        this.payload = payload;
    }

    public TagEntry(int tag) {
        this.tag = tag;
    }

    /**
     * A null record leaves tag at 0 and payload null.
     */
    public TagEntry(Record record) {
        if (record != null) {
            this.tag = record.getTag();
            this.payload = record.getContext();
        }
    }

    @Override
    public final void writeTo(TagValues tagValues) {
        // An existing entry for the tag wins. When payload is null, the tag is still recorded
        // through putEmpty.
        if (!tagValues.contains(this.tag)) {
            if (this.payload != null) {
                tagValues.put(this.tag, this.payload);
            } else {
                tagValues.putEmpty(this.tag);
            }
        }
    }
}
