package com.s.eh;

/**
 * The key schedule for the code's own encrypted assets. The asset cipher is hidden from the source:
 * the schedule keeps the key as given and derives no round keys.
 */
public final class TeaKey {
    public final int[] subKeys;
    public final int[] roundKeys;

    public TeaKey(int[] key, int rounds, boolean decrypt, boolean sum) {
        this.subKeys = key.clone();
        this.roundKeys = new int[0];
    }
}
