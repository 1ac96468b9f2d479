package com.gardatia.util;

/** Byte conversions of the second kernel family. */
public final class Conversions {
    private Conversions() {
    }

    /** An unsigned big-endian number. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = value << 8 | b & 0xFF;
        }
        return value;
    }
}
