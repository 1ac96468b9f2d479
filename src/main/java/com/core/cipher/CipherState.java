package com.core.cipher;

/** Decoder state of a hidden-string decoder (com.s.gw.StateMachine). */
public final class CipherState {
    public int index;
    public char value;
}
