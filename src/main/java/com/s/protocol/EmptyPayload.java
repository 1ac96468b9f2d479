package com.s.protocol;

import com.s.payload.Payload;

/** A message that carries nothing but its id. */
public final class EmptyPayload extends Payload {
    @Override
    public void describe() {
        new StringBuilder("Empty payload");
    }
}
