package com.velraria.probe;

import com.s.bytes.ByteString;

/** Issuer Action Code - Online (9F0F). */
public final class IacOnline extends Record {
    public IacOnline(TagHeader header, ByteString value) {
        super(header, value);
    }
}
