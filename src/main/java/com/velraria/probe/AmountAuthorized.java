package com.velraria.probe;

import com.s.bytes.ByteString;

/** Amount, Authorised (9F02), six BCD bytes. */
public final class AmountAuthorized extends Record {
    public AmountAuthorized(TagHeader header, ByteString value) {
        super(header, value);
    }
}
