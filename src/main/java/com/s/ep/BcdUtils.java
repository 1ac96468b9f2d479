package com.s.ep;

import ca.dalrerix.agnos.sdk.ola.types.BCD;

/** Packed BCD. */
final class BcdUtils {
    private BcdUtils() {
    }

    /** A number of up to six digits as three BCD bytes: 240307 gives 24 03 07. */
    static byte[] intToBcd(int value) {
        return new BCD(value / 10000 % 100, value / 100 % 100, value % 100).asBytes();
    }
}
