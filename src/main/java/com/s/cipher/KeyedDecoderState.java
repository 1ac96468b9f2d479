package com.s.cipher;

/** Decoder state of a hidden-string decoder (com.s.message.RequestIdentifiers). */
public final class KeyedDecoderState {
    public static final Object lock = new Object();
    public static int multiplier;
    public static int index;

    private KeyedDecoderState() {
    }
}
