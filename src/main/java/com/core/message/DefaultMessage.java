/*
 * Holds one message: sender, receiver and message id, an optional response id, and a
 * ReaderResponse payload, all returned through the Message getters. The constructor is
 * package-private, so instances are created only from code in com.core.message. logDetails reads
 * every field to build log text and then asks the payload to describe itself.
 */
package com.core.message;

public final class DefaultMessage implements Message {
    private com.s.logging.Logger logger = com.s.logging.Logger.create(this);


    private com.core.ids.Identifier sender;

    private com.core.ids.Identifier receiver;

    private com.core.ids.Identifier messageId;

    /**
     * May be null; logDetails checks it before reading its value, unlike the other identifiers.
     */
    private com.core.ids.Identifier responseMessageId;

    private ReaderResponse payload;

    DefaultMessage(com.core.ids.Identifier sender, com.core.ids.Identifier receiver, com.core.ids.Identifier messageId,
                ReaderResponse payload, com.core.ids.Identifier responseMessageId) {
        this.sender = sender;
        this.receiver = receiver;
        this.messageId = messageId;
        this.payload = payload;
        this.responseMessageId = responseMessageId;
    }



    @Override
    public final com.core.ids.Identifier getSender() {
        return this.sender;
    }

    @Override
    public final com.core.ids.Identifier getReceiver() {
        return this.receiver;
    }

    @Override
    public final com.core.ids.Identifier getMessageId() {
        return this.messageId;
    }

    @Override
    public final ReaderResponse getReaderResponse() {
        return this.payload;
    }

    @Override
    public final com.core.ids.Identifier getResponseId() {
        return this.responseMessageId;
    }

    /**
     * Each field gets its own StringBuilder, which replaces the previous one, so no single piece
     * of text holds all fields. Sender, receiver, messageId and payload must be non-null here, or
     * a NullPointerException is thrown.
     */
    @Override
    public final void logDetails() {
        String senderName = this.sender.value;
        StringBuilder builder = new StringBuilder(32).append("Message sender =");
        builder.append(senderName);
        String receiverName = this.receiver.value;
        builder = new StringBuilder(34).append("Message receiver =");
        builder.append(receiverName);
        String messageName = this.messageId.value;
        builder = new StringBuilder(28).append("Message id =");
        builder.append(messageName);
        com.core.ids.Identifier responseId = this.responseMessageId;
        // Stays null when no response id was given, and append then writes the text "null".
        String responseName = null;


        if (responseId != null) {
            responseName = responseId.value;
        }
        builder = new StringBuilder(38).append("Response Message Id  =");
        builder.append(responseName);
        this.payload.describe();
    }

}
