package com.s.el;

/** A command the APDU builder does not know. */
public class ApduException extends RuntimeException {
    public ApduException(String message) {
        super(message);
    }

    public ApduException(Throwable cause) {
        super(cause);
    }
}
