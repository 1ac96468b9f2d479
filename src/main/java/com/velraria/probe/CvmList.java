package com.velraria.probe;

import com.s.bytes.ByteString;

/** CVM List (8E): amounts X and Y, then two-byte CVM rules read one after the other. */
public final class CvmList extends Record {
    private int next = 8;

    public CvmList(TagHeader header, ByteString value) {
        super(header, value);
    }

    public ByteString amountX() {
        return getValue().slice(0, 4);
    }

    public ByteString amountY() {
        return getValue().slice(4, 8);
    }

    public boolean hasNextRule() {
        return next + 2 <= bytes.length;
    }

    /** The next CVM rule (code, condition). */
    public ByteString nextRule() {
        ByteString rule = getValue().slice(next, next + 2);
        next += 2;
        return rule;
    }

    /** Amounts X and Y, then whole two-byte rules. */
    public boolean isValid() {
        return bytes.length >= 8 && bytes.length % 2 == 0;
    }
}
