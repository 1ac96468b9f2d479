/*
 * Handles the card's answers to read-record exchanges on a contactless reader. Status words, parse
 * failures and reader errors each end the session by calling finish with false, while parsed
 * records are stored in the card data and then checked. When kernel state reports CDA and SDA is
 * required, the data just read is appended to the static data to authenticate, and any problem
 * calls setSdaFailed on the CVM actions object. The kernel wrapper then decides whether the
 * handler sends the next read record or finish is called with true.
 */
package com.s.readrecord2;

import com.s.error.ReaderError;
import com.s.outcome.L2ErrorCode;
import com.s.source.TagSource;
import com.velraria.probe.ControlRecord;
import com.velraria.probe.KernelWrapper;
import com.velraria.probe.Record;
import com.s.tags.StaticDataToAuthenticate;
import com.s.probe.OdaStatus;
import com.velraria.probe.TagValues;
import com.s.emv.CvmActions;
import com.velraria.context.TransactionContext;

import java.util.Arrays;
import java.util.List;

public final class ContactlessReaderSession extends com.s.cardreader.AbstractCardReader {
    private final com.s.logging.Logger logger;
    /**
     * Used to ask for the next record while the kernel wrapper reports it is not complete.
     */
    private ReaderSdkHandler sdkHandler;

    public ContactlessReaderSession(TransactionContext terminal, ReaderSdkHandler readerSdkHandler, TagSource tagSource) {
        super(terminal, tagSource);
        logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", 
                getClass().getSimpleName(),
                "3.0.6");
        sdkHandler = readerSdkHandler;
    }

    @Override
    public final void onStatus(short statusBytes) {
        // The raw status word is carried into the outcome under the STATUS_BYTES code.
        finish(outcomeBuilder.withStatusWord(L2ErrorCode.STATUS_BYTES, statusBytes), false);
    }

    @Override
    public final void onParsingError() {
        // Unlike onStatus and onError, the builder is reset before the parsing-error outcome is
        // built.
        outcomeBuilder.reset();
        finish(outcomeBuilder.build(L2ErrorCode.PARSING_ERROR), false);
    }

    @Override
    public final void onError(ReaderError error) {
        finish(outcomeBuilder.build(error), false);
    }

    @Override
    public final void onTagsRead(List<Record> list) {
        // Kernel and terminal values are looked up by numeric id and cast; a stored value of
        // another type raises ClassCastException here, and a missing one fails later when it is
        // dereferenced.
        OdaStatus odaStatus = (OdaStatus) kernelData.get(-16777197);
        ControlRecord controlRecord = (ControlRecord) terminalData.get(14647579);
        KernelWrapper kernelWrapper = (KernelWrapper) kernelData.get(-16777203);
        
        // Records are stored first, so the DF30 check and the eleven-tag check below see this
        // response's tags.
        cardData.addRecords(list);
        if (cardData.get(57136) != null && cardData.get(57136).getContext() != null) {
            final String valueOf = cardData.get(57136).getContext().toHexString();
            new StringBuilder(66).append("Proprietary Tag DF30 present in CardDataManager : ").append(valueOf);
        }

        final StaticDataToAuthenticate staticData = (StaticDataToAuthenticate) kernelData.get(-16777195);
        final CvmActions tvr = (CvmActions) kernelData.get(149);

        String value;
        LastReadRecord lastRecord;
        value = staticData.getContext().toHexString();
        new StringBuilder(53).append("SDA value before Appending RR data = ").append(value);
        // Records join the static data only under CDA with SDA required; otherwise staticData is
        // left untouched.
        if (odaStatus.isCda() && kernelWrapper.isSdaRequired()) {
            lastRecord = new LastReadRecord(session);
            // Records from an SFI of 10 or below add the value of their first parsed element;
            // records from a higher SFI add the whole raw record.
            if (lastRecord.getSfi() <= 10) {
                try {
                    List<Record> allTags = com.s.parser.TlvParser.parse(com.s.bytes.ByteString.of(cardRecord.data), null);
                    value = allTags.get(0).getContext().toHexString();
                    new StringBuilder(42).append("tagged value list value = ").append(value);
                    // The callback is passed to append, which marks SDA failed if the data cannot
                    // be added.
                    staticData.append(allTags.get(0).getContext(), tvr::setSdaFailed);
                    value = staticData.getContext().toHexString();
                    new StringBuilder(28).append("SDA value = ").append(value);
                } catch (Exception e) {
                    // Static data is left unchanged when the record cannot be parsed
                    tvr.setSdaFailed();
                }
            } else {
                // Starts empty, so a rejected or unparsable record still passes through append but
                // adds no bytes.
                com.s.bytes.ByteString recordData = com.s.bytes.ByteString.allocate(0);
                try {
                    List<Record> allTags2 = com.s.parser.TlvParser.parse(com.s.bytes.ByteString.of(cardRecord.data), null);
                    // Raw data is accepted only when it parses to exactly one element and the
                    // record is in format 70; two elements, or a non-70 format, mark SDA failed.
                    if (allTags2.size() == 1 && cardRecord.isFormat70()) {
                        value = com.s.bytes.ByteString.of(cardRecord.data).toHexString();
                        new StringBuilder(46).append("sda format 70 Response data = ").append(value);
                        value = allTags2.get(0).getContext().toHexString();
                        new StringBuilder(40).append("sda format 70 tlv data =").append(value);
                        recordData.write(cardRecord.data);
                    } else {
                        tvr.setSdaFailed();
                    }
                } catch (Exception e) {
                    tvr.setSdaFailed();
                }
                // Runs whether or not recordData was filled, after the parse checks above.
                staticData.append(recordData, () -> {
                    tvr.setSdaFailed();
                    return;
                });
            }
        }
        // All eleven ids must be present: the count is compared with 11, so one missing tag skips
        // the mark. This applies only without CDA and when flag three of the control record is
        // clear.
        if (!odaStatus.isCda() && !controlRecord.isFlagThreeSet() && Arrays.stream(new int[]{24356, 90, 24372, 40711, 142, 40717, 40718, 40719, 24360, 87, 140}).filter(i -> cardData.get(i) != null).count() == 11L) {
            kernelWrapper.markMandatoryDataPresent();
        }
        // While the wrapper is incomplete, the same response, session and callback go to the
        // handler for the next read record.
        if (!kernelWrapper.isComplete()) {
            sdkHandler.processResponse(response, session, callback);
        } else {
            finish(null, true);
        }
    }

    @Override
    public final com.core.message.Message buildRequest(TagValues tagValues, boolean holdCommand) {
        // The builder key from the session configuration selects a shared builder; an unknown key
        // throws SecurityException instead of returning null.
        com.core.ids.Identifier key = session.configuration.getBuilderKey();
        if (com.s.builder.MessageBuilders.registry.containsKey(key)) {
            return ((com.s.process.ProcessMessageBuilder) com.s.builder.MessageBuilders.registry.get(key))
                    .build(session.configuration.getParameters(), tagValues, holdCommand);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
