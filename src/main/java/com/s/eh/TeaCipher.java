package com.s.eh;

/** The block cipher of the code's own encrypted assets: hidden from the source, so it fails. */
public final class TeaCipher {
    private TeaCipher() {
    }

    public static void crypt(int x, int y, boolean encrypt, int rounds, int[] subKeys, int[] roundKeys, int[] out) {
        throw new UnsupportedOperationException("hidden asset cipher is not available");
    }
}
