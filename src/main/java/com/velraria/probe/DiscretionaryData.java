package com.velraria.probe;

import com.s.bytes.ByteString;
import com.s.parser.TlvParser;
import com.s.tlv.Outcome;

/** Discretionary Data of an outcome (FF8106), holding its Error Indication (DF8115). */
public final class DiscretionaryData extends Record {
    public DiscretionaryData(TagHeader header, ByteString value) {
        super(header, value);
    }

    public Outcome getOutcome() {
        for (Record record : TlvParser.parse(getValue(), null)) {
            if (record.tag() == 0xDF8115) {
                return Outcome.decode(record.getValue());
            }
        }
        return new Outcome();
    }
}
