package com.s.outcome;

/** The message a user interface request shows (User Interface Request Data, byte 1). */
public enum SdkType {
    APPROVED(0x03), DECLINED(0x07), APPROVED_SIGN(0x1A), AUTHORISING_WAIT(0x1B), ERROR_OTHER_CARD(0x1C),
    INSERT_CARD(0x1D), CLEAR_DISPLAY(0x1E), SEE_PHONE(0x20), TRY_AGAIN(0x21);

    public final int code;

    SdkType(int code) {
        this.code = code;
    }

    /** The message with this code, or null. */
    public static SdkType of(int code) {
        for (SdkType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
