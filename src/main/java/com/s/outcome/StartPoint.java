package com.s.outcome;

/** Where the entry point starts again after an outcome (Outcome Parameter Set, byte 2). */
public enum StartPoint {
    A(0x00), B(0x10), C(0x20), D(0x30), NA(0xF0);

    public final int code;

    StartPoint(int code) {
        this.code = code;
    }
}
