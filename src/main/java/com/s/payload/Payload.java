package com.s.payload;

import com.core.message.ReaderResponse;

/** What a kernel message carries; each payload builds its own log line. */
public abstract class Payload implements ReaderResponse {
    @Override
    public abstract void describe();
}
