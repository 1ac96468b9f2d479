package com.core.message;

/** What a message carries. */
public interface ReaderResponse {
    /** Builds the payload's log line. */
    void describe();
}
