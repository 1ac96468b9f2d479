package com.velraria.kernel;

import com.s.datastore.OutcomeDataBuilder;
import com.s.error.ReaderError;
import com.s.outcome.L2ErrorCode;
import com.s.outcome.L3ErrorCode;
import com.s.outcome.ReaderStatus;
import com.s.outcome.SdkType;
import com.s.outcome.StartPoint;
import com.s.outcome.Status;
import com.s.probe.UiRequestRecord;
import com.s.tlv.Outcome;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;

/**
 * Collects the transaction's outcome while the kernel runs: the outcome parameters, the user
 * interface request, the error indication, the data record and the discretionary data. The build
 * methods give an error outcome (End Application, or Try Again from start B on a level-1 error).
 */
public final class OutcomeBuilder {
    public OutcomeParameters outcomeParameters = new OutcomeParameters();
    public UiRequestRecord uiRequest = newUiRequest();
    public final Outcome errorIndication = new Outcome();
    public TagValues dataRecord;
    public TagValues discretionaryData = new TagValues();
    public final OutcomeDataBuilder dataBuilder = new OutcomeDataBuilder(errorIndication);

    private static UiRequestRecord newUiRequest() {
        return (UiRequestRecord) RecordWriter.create(0xDF8116);
    }

    public void resetOutcomeParameters() {
        outcomeParameters = new OutcomeParameters();
    }

    public void resetUiRequest() {
        uiRequest = newUiRequest();
    }

    public void reset() {
        resetOutcomeParameters();
        resetUiRequest();
        errorIndication.reset();
        dataRecord = null;
        discretionaryData = new TagValues();
    }

    public TagValues build(L2ErrorCode error) {
        errorIndication.setL2Error(error);
        return buildError(Status.END_APPLICATION, StartPoint.NA, SdkType.ERROR_OTHER_CARD, ReaderStatus.NOT_READY);
    }

    public TagValues build(L3ErrorCode error) {
        errorIndication.setL3Error(error);
        return buildError(Status.END_APPLICATION, StartPoint.NA, SdkType.ERROR_OTHER_CARD, ReaderStatus.NOT_READY);
    }

    public TagValues build(ReaderError error) {
        errorIndication.setL1Error(error);
        return buildError(Status.TRY_AGAIN, StartPoint.B, SdkType.TRY_AGAIN, ReaderStatus.READY_TO_READ);
    }

    /** The error outcome of a command the card answered with a status word other than 9000. */
    public TagValues withStatusWord(L2ErrorCode error, short statusWord) {
        errorIndication.setStatusWord(statusWord);
        return build(error);
    }

    private TagValues buildError(Status status, StartPoint start, SdkType message, ReaderStatus readerStatus) {
        errorIndication.setMessageOnError(message);
        outcomeParameters.setStatus(status);
        outcomeParameters.setStart(start);
        uiRequest.setMessageId(message);
        uiRequest.setStatus(readerStatus);
        outcomeParameters.setUserInterfaceRequest(uiRequest);
        dataBuilder.outcomeParameters = outcomeParameters;
        return dataBuilder.withDataRecord(dataRecord).withUiRequest(uiRequest).withDiscretionaryData(discretionaryData)
                .build();
    }
}
