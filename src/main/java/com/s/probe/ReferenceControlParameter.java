package com.s.probe;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** Reference Control Parameter (DF8114), P1 of GENERATE AC: the AC type and bit 5 for a CDA signature. */
public final class ReferenceControlParameter extends Record {
    public ReferenceControlParameter(TagHeader header, ByteString value) {
        super(header, value.length() == 1 ? value : ByteString.allocate(1));
    }

    public void setAcType(byte acType) {
        bytes[0] = (byte) (bytes[0] & 0x3F | acType & 0xC0);
    }

    public void setCdaSignatureRequested(boolean requested) {
        bytes[0] = (byte) (requested ? bytes[0] | 0x10 : bytes[0] & ~0x10);
    }
}
