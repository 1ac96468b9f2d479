/*
 * Reorders a char array by a bit mask, returning a new array of the same length.
 */
package com.s.eh;

public class CharPermuter {
    public int first;
    public int second;

    public static char[] permute(long p, char[] text, int bit) {
        char[] b = new char[text.length];
        int c = 0, d = 4;
        for (int i = 0; i < text.length; ++i) {
            // Bit i of p picks the slot: a match fills slots 0 to 3, others fill from slot 4, and
            // once the tail is full they go back to the front; for example, length 6, p 0b11 and
            // bit 1 give t0 t1 t4 t5 t2 t3.
            if (((p >>> i) & 0x1) == bit && c < 4) {
                b[c] = text[i];
                ++c;
            }
            else {
                if (d < b.length) {
                    b[d] = text[i];
                    ++d;
                }
                else {
                    b[c] = text[i];
                    ++c;
                }
            }
        }
        return b;
    }
}
