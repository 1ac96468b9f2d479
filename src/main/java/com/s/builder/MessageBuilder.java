package com.s.builder;

import com.core.ids.Identifier;

/** A builder of the kernel's messages of one type. */
public abstract class MessageBuilder {
    protected final Identifier messageType;

    protected MessageBuilder(Identifier messageType) {
        this.messageType = messageType;
    }
}
