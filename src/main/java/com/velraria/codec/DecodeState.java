package com.velraria.codec;

/** Decoder state of a hidden-string decoder (com.s.fg.CombinationStep): position, character and rotation. */
public final class DecodeState {
    public int index;
    public char current;
    public int offset;
}
