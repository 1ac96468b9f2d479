package com.s.decoding;

/** Position of a hidden-string decoder (com.s.steps.TlvValidationStep). */
public final class DecodeCursor {
    public int index;
}
