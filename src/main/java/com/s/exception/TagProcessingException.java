package com.s.exception;

/** A card response's tags cannot be taken. */
public class TagProcessingException extends Exception {
    public TagProcessingException(String message) {
        super(message);
    }

    public TagProcessingException(Throwable cause) {
        super(cause);
    }
}
