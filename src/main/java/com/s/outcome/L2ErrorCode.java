package com.s.outcome;

/** A level-2 (kernel) error of an outcome, with its Error Indication (DF8115) code. */
public enum L2ErrorCode {
    OK(0x00, "OK"),
    CARD_DATA_MISSING(0x01, "Card data missing"),
    CAM_FAILED(0x02, "CAM failed"),
    STATUS_BYTES(0x03, "Status bytes"),
    PARSING_ERROR(0x04, "Parsing error"),
    MAX_LIMIT_EXCEEDED(0x05, "Max limit exceeded"),
    CARD_DATA_ERROR(0x06, "Card data error"),
    EMPTY_CANDIDATE_LIST(0x0A, "Empty candidate list"),
    TERMINAL_DATA_ERROR(0x0F, "Terminal data error");

    public final int code;
    private final String description;

    L2ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String description() {
        return description;
    }
}
