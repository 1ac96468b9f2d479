package com.s.decode;

/** Decoder state of a hidden-string decoder (com.s.support.SessionHolder). */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int rotation;

    private DecodeState() {
    }
}
