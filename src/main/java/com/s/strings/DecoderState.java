package com.s.strings;

/** Decoder state of a hidden-string decoder (com.s.readrecord2.ReadRecordKeys). */
public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static char previous;
    public static int count;

    private DecoderState() {
    }
}
