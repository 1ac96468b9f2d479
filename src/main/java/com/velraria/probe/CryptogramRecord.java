package com.velraria.probe;

import com.s.bytes.ByteString;

/** Cryptogram Information Data (9F27). */
public final class CryptogramRecord extends Record {
    public CryptogramRecord(TagHeader header, ByteString value) {
        super(header, value);
    }

    /** The AC type, bits 8 and 7: 00 AAC, 40 TC, 80 ARQC. */
    public byte getCryptogramType() {
        return (byte) (bytes[0] & 0xC0);
    }

    public boolean isTc() {
        return getCryptogramType() == 0x40;
    }

    public boolean isArqc() {
        return getCryptogramType() == (byte) 0x80;
    }
}
