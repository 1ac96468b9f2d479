package com.s.process;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.s.builder.MessageBuilder;
import com.s.payload.StatusPayload;
import com.velraria.probe.TagValues;

/**
 * Builds the kernel's process messages: a step's result for the address given, its outcome data
 * (or none) and whether the step succeeded or the outcome carries its user interface request.
 */
public class ProcessMessageBuilder extends MessageBuilder {
    private final Identifier sender;

    public ProcessMessageBuilder(Identifier messageType, Identifier sender) {
        super(messageType);
        this.sender = sender;
    }

    public Message build(Identifier address, TagValues tags, boolean flag) {
        com.core.message.MessageBuilder message = new com.core.message.MessageBuilder();
        message.sender = sender;
        message.receiver = address;
        message.messageId = messageType;
        message.payload = new StatusPayload(tags, flag);
        return message.build();
    }
}
