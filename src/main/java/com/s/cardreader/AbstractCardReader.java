/*
 * Receives one card reader response per call, sorts it into a record, an error indication or
 * anything else, and routes it to one of four hooks that subclasses implement. A successful record
 * is parsed by a TagProcessor built over tag stores taken from the transaction context. A failed
 * record passes its status bytes on, and a parse failure goes to onParsingError. Subclasses end a
 * step by calling finish, which builds the next request, sends it through the context and then
 * notifies the callback saved by processResponse, so processResponse must run before finish.
 */
package com.s.cardreader;

import com.velraria.bytes.ByteOps;
import com.s.callback.ReaderCallback;
import com.s.card.CardRecord;
import com.s.error.ReaderError;
import com.s.handler.ResponseHandler;
import com.s.logging.Logger;
import com.core.message.Message;
import com.core.message.ReaderResponse;
import com.s.payload.ErrorIndicationPayload;
import com.s.payload.RecordPayload;
import com.s.source.TagSource;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.velraria.context.TransactionContext;
import com.s.state.TransactionState;
import com.velraria.probe.Record;
import com.velraria.probe.TagValues;

import java.util.List;

public abstract class AbstractCardReader implements ResponseHandler {

    public TagStore terminalData;
    public TransactionState session;
    public CardRecord cardRecord;
    private final TagProcessor tagProcessor;
    public Logger logger = Logger.create("ContactlessReaderSdk::core",
            this.getClass().getSimpleName(), "3.0.6");
    public TagStore cardData;
    public TagStore kernelData;
    public Message response;

    public OutcomeBuilder outcomeBuilder;
    public TransactionContext terminal;
    public ReaderCallback callback;

    public AbstractCardReader(TransactionContext terminal, TagSource tagSource) {
        this.terminal = terminal;
        outcomeBuilder = terminal.getData().outcome;
        cardData = terminal.getData().card();

        kernelData = terminal.getData().kernel();
        terminalData = terminal.getData().terminal();
        // cardData becomes the processor's store for duplicate checks and pushed results, and
        // terminalData becomes the store used to resolve tags of unknown origin.
        tagProcessor = new TagProcessor(cardData, terminalData, tagSource);
    }

    public abstract void onTagsRead(List<Record> tags);

    /** A level-1 error: the error outcome. */
    public void onError(ReaderError error) {
        finish(outcomeBuilder.build(error), false);
    }

    public abstract void onStatus(short status);

    public abstract void onParsingError();

    public abstract Message buildRequest(TagValues tags, boolean holdCommand);


    @Override
    public final void processResponse(Message response,
                                        TransactionState session,
                                        ReaderCallback callback) {
        // Storing callback, response and session first lets the hooks and finish use them during
        // this same call.
        this.callback = callback;
        this.response = response;
        this.session = session;
        ReaderResponse readerResponse = response.getReaderResponse();

        if (readerResponse instanceof RecordPayload) {
            cardRecord = ((RecordPayload) readerResponse).record;
            if (!cardRecord.successful) {
                // Missing status bytes are reported to the hook as 0.
                onStatus(cardRecord.statusBytes != null ? (short) ByteOps.toInt(cardRecord.statusBytes) : (short) 0);
            } else {
                List<Record> tags;
                // Any exception while reading tags, including TagProcessingException for a tag
                // already present, goes to onParsingError, and onTagsRead is then not called.
                try {
                    tags = tagProcessor.readTags(cardRecord);
                } catch (Exception e) {
                    onParsingError();
                    return;
                }
                onTagsRead(tags);
            }
        } else if (readerResponse instanceof ErrorIndicationPayload) {
            onError(((ErrorIndicationPayload) readerResponse).error);
        } else {
            // A reader response of any other type, including null, is treated as a transmission
            // error.
            onError(ReaderError.TRANSMISSION_ERROR);
        }
    }

    /**
     * The order matters: the subclass builds the request, it is sent, and only then is the
     * callback told it was sent.
     */
    protected final void finish(TagValues tags,  boolean holdCommand) {
        Message request = buildRequest(tags, holdCommand);
        terminal.send(request);
        callback.onRequestSent();
    }
}
