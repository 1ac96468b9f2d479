package com.s.eh;

/** Decoder state of a hidden-string decoder (com.s.handler.ErrorHandler): its position. */
public final class Cursor2 {
    public int position;
}
