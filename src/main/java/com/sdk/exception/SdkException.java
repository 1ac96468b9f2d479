package com.sdk.exception;

/** A public key certificate failed to parse or its checks. */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
