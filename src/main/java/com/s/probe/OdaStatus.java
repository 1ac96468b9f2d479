package com.s.probe;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** ODA Status (FF000013): bit 8 set when the transaction does CDA. */
public final class OdaStatus extends Record {
    public OdaStatus(TagHeader header, ByteString value) {
        super(header, value.length() == 1 ? value : ByteString.allocate(1));
    }

    public boolean isCda() {
        return bit(0, 8);
    }
}
