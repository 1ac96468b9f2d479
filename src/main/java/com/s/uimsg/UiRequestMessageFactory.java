package com.s.uimsg;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.s.builder.MessageBuilder;
import com.s.bytes.ByteString;
import com.s.payload.OutcomePayload;
import com.s.probe.UiRequestRecord;
import com.velraria.probe.TagValues;

/** Builds the message that asks the host to show a user interface request, in the cardholder's language when it has none. */
public final class UiRequestMessageFactory extends MessageBuilder {
    private final Identifier host;

    public UiRequestMessageFactory(Identifier messageType, Identifier host) {
        super(messageType);
        this.host = host;
    }

    public Message create(Identifier session, ByteString language, UiRequestRecord uiRequest) {
        if (language != null && uiRequest.getLanguagePreference().contentEquals(ByteString.allocate(8))) {
            uiRequest.setLanguagePreference(language);
        }
        TagValues data = new TagValues();
        data.add(uiRequest);
        com.core.message.MessageBuilder message = new com.core.message.MessageBuilder();
        message.sender = session;
        message.receiver = host;
        message.messageId = messageType;
        message.payload = new OutcomePayload(data);
        return message.build();
    }
}
