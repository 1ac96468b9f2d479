package com.s.step;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.core.message.MessageBuilder;
import com.core.message.ReaderResponse;
import com.s.builder.MessageBuilders;
import com.s.callback.StepCallback;
import com.s.kernel.ContactlessKernel;
import com.s.logging.Logger;
import com.s.payload.StatusPayload;
import com.s.process.ProcessMessageBuilder;
import com.s.state.TransactionState;
import com.velraria.context.TransactionContext;
import com.velraria.probe.Record;
import com.velraria.probe.TagValues;

/**
 * A kernel step that needs the related data of one of the card's data object lists (its tag, 8C
 * for CDOL1): it asks the kernel's data object list builder for it and takes the answer, or times
 * out with an error outcome.
 */
public abstract class KernelStep {
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    protected final TransactionContext context;
    protected final Composer commandBuilder = MessageBuilder::build;
    private final int tag;
    private TransactionState state;

    protected KernelStep(TransactionContext context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    public void startProcessing(Message message, TransactionState transactionState, StepCallback callback) {
        state = transactionState;
        try {
            context.send(createMessage(context.getData().card().get(tag)));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            onTimeout(callback);
        }
    }

    public abstract Message createMessage(Record element) throws InterruptedException;

    public abstract void onTimeout(StepCallback callback);

    public abstract void handleCdol(ReaderResponse response);

    /** The request for a data object list's related data, to the destination given. */
    protected final MessageBuilder createCommand(Identifier destination, Record list) {
        TagValues data = new TagValues();
        data.add(list);
        MessageBuilder command = new MessageBuilder();
        command.sender = destination;
        command.receiver = destination;
        command.messageId = ContactlessKernel.DOL_REQUEST;
        command.payload = new StatusPayload(data, true);
        return command;
    }

    /** Ends the transaction with the outcome given. */
    protected final void finish(TagValues outcome) {
        Identifier type = state.messageContext.getOutcomeMessageType();
        if (!MessageBuilders.registry.containsKey(type)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        context.send(((ProcessMessageBuilder) MessageBuilders.registry.get(type))
                .build(state.messageContext.getSessionId(), outcome, false));
    }

    /** Makes the message of a command. */
    public interface Composer {
        Message toMessage(MessageBuilder command);
    }
}
