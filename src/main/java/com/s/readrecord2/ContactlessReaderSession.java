package com.s.readrecord2;

import com.s.errors.ErrorType;
import com.s.errors.KernelError;
import com.s.session.KernelSession;
import com.velraria.probe.ControlRecord;
import com.velraria.probe.KernelWrapper;
import com.velraria.probe.Record;
import com.s.tags.StaticDataToAuthenticate;
import com.s.tags.StatusFlag;
import com.velraria.probe.TagValues;
import com.s.emv.CvmActions;
import com.s.transaction.CardDataManager;

import java.util.Arrays;
import java.util.List;

public final class ContactlessReaderSession extends com.s.cardreader.AbstractCardReader {
    private final com.s.logging.Logger logger;
    private ReaderSdkHandler sdkHandler;

    public ContactlessReaderSession(CardDataManager cardDataManager, ReaderSdkHandler readerSdkHandler, com.s.events.TransactionObserver observer) {
        super(cardDataManager, observer);
        logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", 
                getClass().getSimpleName(),
                "3.0.6");
        sdkHandler = readerSdkHandler;
    }

    @Override
    public final void onStatusBytes(short statusBytes) {
        finish(readerSettings.withStatusWord(ErrorType.STATUS_BYTES, statusBytes), false);
    }

    @Override
    public final void onParsingError() {
        readerSettings.reset();
        finish(readerSettings.forErrorType(ErrorType.PARSING_ERROR), false);
    }

    @Override
    public final void onKernelError(KernelError statusWord) {
        finish(readerSettings.fromKernelError(statusWord), false);
    }

    @Override
    public final void onTagsRead(List<Record> list) {
        ReadRecordContext context = (ReadRecordContext) session;
        StatusFlag success = (StatusFlag) kernelDatabase.get(-16777197);
        ControlRecord controlRecord = (ControlRecord) tagLookup.get(14647579);
        KernelWrapper kernelWrapper = (KernelWrapper) kernelDatabase.get(-16777203);
        
        cardDataManager.addRecords(list);
        if (cardDataManager.get(57136) != null && cardDataManager.get(57136).getContext() != null) {
            final String valueOf = cardDataManager.get(57136).getContext().toHexString();
            new StringBuilder(66).append("Proprietary Tag DF30 present in CardDataManager : ").append(valueOf);
        }

        final StaticDataToAuthenticate staticData = (StaticDataToAuthenticate) kernelDatabase.get(-16777195);
        final CvmActions tvr = (CvmActions) kernelDatabase.get(149);

        String value;
        ReadRecordContext$5 counter;
        value = staticData.getContext().toHexString();
        new StringBuilder(53).append("SDA value before Appending RR data = ").append(value);
        if (success.isSet() && kernelWrapper.isSdaRequired()) {
            counter = new ReadRecordContext$5(context);
            if (counter.getCount() <= 10) {
                try {
                    List<Record> allTags = com.s.parser.TlvParser.parse(com.s.bytes.ByteString.of(response.data), null);
                    value = allTags.get(0).getContext().toHexString();
                    new StringBuilder(42).append("tagged value list value = ").append(value);
                    staticData.append(allTags.get(0).getContext(), tvr::setSdaFailed);
                    value = staticData.getContext().toHexString();
                    new StringBuilder(28).append("SDA value = ").append(value);
                } catch (Exception e) {
                    // Static data is left unchanged when the record cannot be parsed
                }
            } else {
                com.s.bytes.ByteString recordData = com.s.bytes.ByteString.allocate(0);
                try {
                    List<Record> allTags2 = com.s.parser.TlvParser.parse(com.s.bytes.ByteString.of(response.data), null);
                    if (allTags2.size() == 1 && response.isFormat70()) {
                        value = com.s.bytes.ByteString.of(response.data).toHexString();
                        new StringBuilder(46).append("sda format 70 Response data = ").append(value);
                        value = allTags2.get(0).getContext().toHexString();
                        new StringBuilder(40).append("sda format 70 tlv data =").append(value);
                        recordData.write(response.data);
                    } else {
                        tvr.setSdaFailed();
                    }
                } catch (Exception e) {
                    tvr.setSdaFailed();
                }
                staticData.append(recordData, () -> {
                    tvr.setSdaFailed();
                    return;
                });
            }
        }
        if (!success.isSet() && !controlRecord.isFlagThreeSet() && Arrays.stream(new int[]{24356, 90, 24372, 40711, 142, 40717, 40718, 40719, 24360, 87, 140}).filter(i -> cardDataManager.get(i) != null).count() == 11L) {
            kernelWrapper.markMandatoryDataPresent();
        }
        if (!kernelWrapper.isComplete()) {
            sdkHandler.processResponse(lastCommand, session, responseCallback);
        } else {
            finish(null, true);
        }
    }

    @Override
    public final com.s.apdu.CommandMessage buildRequest(TagValues tagValues, boolean flag) {
        KernelSession kernelSession = (ReadRecordContext) session;
        com.core.ids.Identifier key = kernelSession.configuration.getBuilderKey();
        if (com.s.builders.BuilderRegistry.builders.containsKey(key)) {
            return ((com.s.process.ProcessMessageBuilder) (com.s.builders.MessageBuilder) com.s.builders.BuilderRegistry.builders.get(key))
                    .build(kernelSession.configuration.getParameters(), tagValues, flag);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
