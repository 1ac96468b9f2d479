package com.s.outcome;

/** The reader status shown with a user interface request (User Interface Request Data, byte 2). */
public enum ReaderStatus {
    NOT_READY(0x00), IDLE(0x01), READY_TO_READ(0x02), PROCESSING(0x03), CARD_READ_SUCCESSFULLY(0x04),
    PROCESSING_ERROR(0x05);

    public final int code;

    ReaderStatus(int code) {
        this.code = code;
    }
}
