package com.core.message;

/** Carries an exception raised while a message was handled to the error listener. */
public final class ExceptionPayload implements ReaderResponse {
    public final Exception exception;

    public ExceptionPayload(Exception exception) {
        this.exception = exception;
    }

    @Override
    public void describe() {
        new StringBuilder("Exception: ").append(exception);
    }
}
