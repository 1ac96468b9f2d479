package com.s.outcome;

/** A level-3 (terminal application) error of an outcome, with its Error Indication (DF8115) code. */
public enum L3ErrorCode {
    OK(0x00, "OK"),
    TIME_OUT(0x01, "Time out"),
    STOP(0x02, "Stop"),
    AMOUNT_NOT_PRESENT(0x03, "Amount not present");

    public final int code;
    private final String description;

    L3ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String description() {
        return description;
    }
}
