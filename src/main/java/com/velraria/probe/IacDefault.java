package com.velraria.probe;

import com.s.bytes.ByteString;

/** Issuer Action Code - Default (9F0D). */
public final class IacDefault extends Record {
    public IacDefault(TagHeader header, ByteString value) {
        super(header, value);
    }
}
