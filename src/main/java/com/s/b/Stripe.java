package com.s.b;

/** Decoder state of a hidden-string decoder (com.s.ff.Build); it decodes nothing itself. */
public final class Stripe {
    public static final Object lock = new Object();
    public static int index;
    public static char nextChar;

    private Stripe() {
    }
}
