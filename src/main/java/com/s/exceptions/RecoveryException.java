package com.s.exceptions;

/** RSA recovery of card data failed. */
public class RecoveryException extends Exception {
    public RecoveryException(String message) {
        super(message);
    }

    public RecoveryException(Throwable cause) {
        super(cause);
    }
}
