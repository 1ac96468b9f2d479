package com.velraria.probe;

import com.s.bytes.ByteString;

/** Issuer Action Code - Denial (9F0E). */
public final class IacDenial extends Record {
    public IacDenial(TagHeader header, ByteString value) {
        super(header, value);
    }
}
