package com.s.exceptions;

/** The card's data cannot be used. */
public class CardDataException extends RuntimeException {
    public CardDataException(String message) {
        super(message);
    }

    public CardDataException(Throwable cause) {
        super(cause);
    }
}
