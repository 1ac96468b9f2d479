/*
 * Holds three mutable static class bytes, all zero until assigned.
 */
package com.s.el;

public final class CommandClassBytes {
    public static byte claPlain = 0, claMac = 0, claSecured = 0;
}
