package com.talrolio.mpos.sdk.transaction.outcome;

import com.s.outcome.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The outcome parameter set of a second-kernel-family transaction (EMV Book A): what the reader does next. */
public final class OutcomeParameters {
    public final Status status;
    public final Status start;
    public final CardholderVerificationMethod cvm;
    public final UiRequest uiRequest;
    public final UiRequest restartUiRequest;
    public final byte[] dataRecord;
    public final byte[] discretionaryData;
    public final String alternateInterface;
    public final Boolean receipt;
    public final byte[] onlineResponseData;
    public final long removalTimeout;
    public final Boolean fieldOffRequest;

    public OutcomeParameters(Status status, Status start, CardholderVerificationMethod cvm, UiRequest uiRequest,
            UiRequest restartUiRequest, byte[] dataRecord, byte[] discretionaryData, String alternateInterface,
            Boolean receipt, byte[] onlineResponseData, long removalTimeout, Boolean fieldOffRequest) {
        this.status = status;
        this.start = start;
        this.cvm = cvm;
        this.uiRequest = uiRequest;
        this.restartUiRequest = restartUiRequest;
        this.dataRecord = dataRecord;
        this.discretionaryData = discretionaryData;
        this.alternateInterface = alternateInterface;
        this.receipt = receipt;
        this.onlineResponseData = onlineResponseData;
        this.removalTimeout = removalTimeout;
        this.fieldOffRequest = fieldOffRequest;
    }

    /** The form of Kotlin's default arguments: a set bit of the mask leaves that argument absent (0 for the timeout). */
    public OutcomeParameters(Status status, Status start, CardholderVerificationMethod cvm, UiRequest uiRequest,
            UiRequest restartUiRequest, byte[] dataRecord, byte[] discretionaryData, String alternateInterface,
            Boolean receipt, byte[] onlineResponseData, long removalTimeout, Boolean fieldOffRequest, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : start, (mask & 4) != 0 ? null : cvm,
                (mask & 8) != 0 ? null : uiRequest, (mask & 16) != 0 ? null : restartUiRequest,
                (mask & 32) != 0 ? null : dataRecord, (mask & 64) != 0 ? null : discretionaryData,
                (mask & 128) != 0 ? null : alternateInterface, (mask & 256) != 0 ? null : receipt,
                (mask & 512) != 0 ? null : onlineResponseData, (mask & 1024) != 0 ? 0L : removalTimeout,
                (mask & 2048) != 0 ? null : fieldOffRequest);
    }
}
