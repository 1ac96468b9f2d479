package com.s.flow;

import com.core.ids.Identifier;
import com.core.message.MessageBuilder;
import com.s.apdu.Command;
import com.s.kernel.ContactlessKernel;
import com.s.logging.Logger;
import com.s.payload.CommandPayload;
import com.velraria.context.TransactionContext;
import com.velraria.probe.TagValues;

/** A kernel step that sends commands to the card through the transaction's link. */
public abstract class FlowBase {
    protected final TransactionContext session;
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    protected FlowBase(TransactionContext session) {
        this.session = session;
    }

    /**
     * Sends a command with its data to the card interface; the card's answer comes back to replyTo
     * (the state is the transaction's, for the record of who sent it).
     */
    protected final void sendCommand(Command command, Identifier card, Object state, Identifier replyTo, TagValues data) {
        MessageBuilder message = new MessageBuilder();
        message.sender = replyTo;
        message.receiver = card;
        message.messageId = ContactlessKernel.COMMAND;
        message.payload = new CommandPayload(command, data);
        session.send(message.build());
    }
}
