package com.s.cardreader;

import com.velraria.bytes.ByteOps;
import com.s.callback.ReaderCallback;
import com.s.card.CardRecord;
import com.s.error.ReaderError;
import com.s.handler.ResponseHandler;
import com.s.logging.Logger;
import com.s.message.ReaderMessage;
import com.core.message.ReaderResponse;
import com.s.payload.ErrorIndicationPayload;
import com.s.payload.RecordPayload;
import com.s.source.TagSource;
import com.s.store.SettingsStore;
import com.s.store.StoreProvider;
import com.velraria.kernel.TagStore;
import com.s.terminal.CardTerminal;
import com.s.terminal.ReaderSession;
import com.velraria.probe.Record;
import com.velraria.probe.TagValues;

import java.util.List;

public abstract class AbstractCardReader implements ResponseHandler {

    public TagStore tagLookup;
    public ReaderSession session;
    public CardRecord cardRecord;
    private final TagProcessor tagProcessor;
    public Logger logger = Logger.create("ContactlessReaderSdk::core",
            this.getClass().getSimpleName(), "3.0.6");
    public TagStore flagsA;
    public TagStore flagsB;
    public ReaderMessage response;

    public SettingsStore readerSettings;
    public CardTerminal terminal;
    public ReaderCallback callback;

    public AbstractCardReader(CardTerminal terminal, TagSource paymentDeviceService) {
        this.terminal = terminal;
        readerSettings = ((StoreProvider) terminal.getStores()).settings;
        flagsA = ((StoreProvider) terminal.getStores()).primaryStore();

        flagsB = ((StoreProvider) terminal.getStores()).secondaryStore();
        tagLookup = ((StoreProvider) terminal.getStores()).lookupStore();
        tagProcessor = new TagProcessor(flagsA, tagLookup, paymentDeviceService);
    }

    public abstract void onTagsRead(List<Record> tags);

    public abstract void onError(ReaderError error);

    public abstract void onStatus(short status);

    public abstract void onReadFailed();

    public abstract ReaderMessage buildRequest(TagValues tags, boolean holdCommand);


    @Override
    public final void processResponse(ReaderMessage response,
                                        ReaderSession session,
                                        ReaderCallback callback) {
        this.callback = callback;
        this.response = response;
        this.session = session;
        ReaderResponse readerResponse = response.getResponse();

        if (readerResponse instanceof RecordPayload) {
            cardRecord = ((RecordPayload) readerResponse).record;
            if (!cardRecord.successful) {
                onStatus(cardRecord.statusBytes != null ? (short) ByteOps.toInt(cardRecord.statusBytes) : (short) 0);
            } else {
                List<Record> tags;
                try {
                    tags = tagProcessor.readTags(cardRecord);
                } catch (Exception e) {
                    onReadFailed();
                    return;
                }
                onTagsRead(tags);
            }
        } else if (readerResponse instanceof ErrorIndicationPayload) {
            onError(((ErrorIndicationPayload) readerResponse).error);
        } else {
            onError(ReaderError.TRANSMISSION_ERROR);
        }
    }

    protected final void sendRequest(TagValues tags,  boolean holdCommand) {
        ReaderMessage request = buildRequest(tags, holdCommand);
        terminal.send(request);
        callback.onRequestSent();
    }
}
