package com.s.cipher;

/** Decoder state of a hidden-string decoder (com.s.component.ResponseIdentifiers). */
public final class CharDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private CharDecoderState() {
    }
}
