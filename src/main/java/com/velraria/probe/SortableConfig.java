package com.velraria.probe;

import com.s.bytes.ByteString;
import com.s.parser.TlvParser;

/** A directory entry (61) of the card's PPSE: ADF name (4F), priority (87, read by CandidateList) and kernel identifier (9F2A). */
public final class SortableConfig extends Record {
    public SortableConfig(TagHeader header, ByteString value) {
        super(header, value);
    }

    private ByteString inner(int tag) {
        for (Record record : TlvParser.parse(getValue(), null)) {
            if (record.tag() == tag) {
                return record.getValue();
            }
        }
        return ByteString.allocate(0);
    }

    public ByteString getAdfName() {
        return inner(0x4F);
    }

    public ByteString getKernelIdentifier() {
        return inner(0x9F2A);
    }
}
