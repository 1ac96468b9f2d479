package com.s.cipher;

/**
 * Decoder state of a hidden-string decoder (com.s.registry.StoreRegistry). Its key expansion is
 * hidden from the source: expanding fails, so names that need it are not decoded.
 */
public final class CharCipher {
    public static final Object lock = new Object();
    public static int position;
    public static int offset;

    private CharCipher() {
    }

    public static char[] expand(long key, char[] encoded, int seed) {
        throw new UnsupportedOperationException("hidden string key expansion is not available");
    }
}
