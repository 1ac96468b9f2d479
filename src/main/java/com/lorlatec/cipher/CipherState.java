package com.lorlatec.cipher;

/**
 * Decoder state of a hidden-string decoder (com.lorlatec.config.ConfigHolder). Its key schedule
 * and round function are hidden from the source: both fail, so the names are not decoded.
 */
public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private CipherState() {
    }

    public static void permute(int[] keys) {
        throw new UnsupportedOperationException("hidden string key schedule is not available");
    }

    public static int feistel(int half) {
        throw new UnsupportedOperationException("hidden string round function is not available");
    }
}
