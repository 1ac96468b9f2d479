package com.support.cipher;

/** Decoder state of a hidden-string decoder (talrolio entry-point Combination): the character pair at index. */
public final class CipherState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
