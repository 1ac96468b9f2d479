package com.s.error;

/** A level-1 (contactless link) error reported instead of a card response, with its Error Indication code. */
public enum ReaderError {
    OK(0x00, "OK"),
    TIMEOUT_ERROR(0x01, "Time out error"),
    TRANSMISSION_ERROR(0x02, "Transmission error"),
    PROTOCOL_ERROR(0x03, "Protocol error");

    public final int code;
    private final String description;

    ReaderError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
