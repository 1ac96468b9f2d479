package com.core.message;

import com.core.ids.Identifier;

/** Puts a {@link DefaultMessage} together field by field. */
public class MessageBuilder {
    public Identifier sender;
    public Identifier receiver;
    public Identifier messageId;
    public Identifier responseMessageId;
    public ReaderResponse payload;

    public final Message build() {
        return new DefaultMessage(sender, receiver, messageId, payload, responseMessageId);
    }
}
