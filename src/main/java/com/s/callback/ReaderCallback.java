package com.s.callback;

/**
 * A card reader's step callback, also told when the reader has handed its request (the next
 * command, or its result) to the link.
 */
public interface ReaderCallback extends StepCallback {
    void onRequestSent();
}
