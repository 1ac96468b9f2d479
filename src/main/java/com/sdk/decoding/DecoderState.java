package com.sdk.decoding;

/** Decoder state of a hidden-string decoder (com.sdk.config.EndpointConfig). */
public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;

    private DecoderState() {
    }
}
