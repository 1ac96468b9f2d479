package com.s.ep;

/** Packed BCD. */
final class BcdUtils {
    private BcdUtils() {
    }

    /** A number of up to six digits as three BCD bytes: 240307 gives 24 03 07. */
    static byte[] intToBcd(int value) {
        byte[] out = new byte[3];
        for (int i = 2; i >= 0; i--) {
            int two = value % 100;
            out[i] = (byte) ((two / 10) << 4 | two % 10);
            value /= 100;
        }
        return out;
    }
}
