package com.s.outcome;

/** The status of an outcome (Outcome Parameter Set, byte 1). */
public enum Status {
    APPROVED(0x10), DECLINED(0x20), ONLINE_REQUEST(0x30), END_APPLICATION(0x40), SELECT_NEXT(0x50),
    TRY_ANOTHER_INTERFACE(0x60), TRY_AGAIN(0x70), NA(0xF0);

    public final int code;

    Status(int code) {
        this.code = code;
    }
}
