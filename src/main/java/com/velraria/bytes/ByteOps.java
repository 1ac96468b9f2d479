package com.velraria.bytes;

/** Unsigned byte-array arithmetic. */
public final class ByteOps {
    private ByteOps() {
    }

    /** Compares len bytes of a from aOffset with b from bOffset as unsigned numbers: -1, 0 or 1. */
    public static int compare(byte[] a, int aOffset, byte[] b, int bOffset, int len) {
        for (int i = 0; i < len; i++) {
            int x = a[aOffset + i] & 0xFF;
            int y = b[bOffset + i] & 0xFF;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** Big-endian unsigned value of the bytes. */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static int toInt(byte[] bytes) {
        return (int) toLong(bytes);
    }

    /** len bytes of a (from aOffset) OR b (from bOffset). */
    public static byte[] or(byte[] a, int aOffset, byte[] b, int bOffset, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) (a[aOffset + i] | b[bOffset + i]);
        }
        return out;
    }

    /** len bytes of a (from aOffset) AND b (from bOffset). */
    public static byte[] and(byte[] a, int aOffset, byte[] b, int bOffset, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) (a[aOffset + i] & b[bOffset + i]);
        }
        return out;
    }

    /** The value as len big-endian bytes. */
    public static byte[] toBytes(int value, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[len - 1 - i] = (byte) (value >>> (8 * i));
        }
        return out;
    }
}
