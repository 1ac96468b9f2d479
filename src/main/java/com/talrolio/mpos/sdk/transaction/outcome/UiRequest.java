package com.talrolio.mpos.sdk.transaction.outcome;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A user interface request of an outcome: the message to show, with the data the EMV UI request carries. */
public final class UiRequest {
    public enum MessageIdentifier { APPROVED, APPROVED_PLEASE_SIGN, NOT_AUTHORISED, AUTHORISING_PLEASE_WAIT, TRY_AGAIN }

    public final MessageIdentifier messageIdentifier;
    public final String status;
    public final Long holdTime;
    public final String languagePreference;
    public final String valueQualifier;
    public final Long value;
    public final String currencyCode;

    public UiRequest(MessageIdentifier messageIdentifier, String status, Long holdTime, String languagePreference,
            String valueQualifier, Long value, String currencyCode) {
        this.messageIdentifier = messageIdentifier;
        this.status = status;
        this.holdTime = holdTime;
        this.languagePreference = languagePreference;
        this.valueQualifier = valueQualifier;
        this.value = value;
        this.currencyCode = currencyCode;
    }

    /** The form of Kotlin's default arguments: a set bit of the mask leaves that argument (all are nullable) absent. */
    public UiRequest(MessageIdentifier messageIdentifier, String status, Long holdTime, String languagePreference,
            String valueQualifier, Long value, String currencyCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : messageIdentifier, (mask & 2) != 0 ? null : status,
                (mask & 4) != 0 ? null : holdTime, (mask & 8) != 0 ? null : languagePreference,
                (mask & 16) != 0 ? null : valueQualifier, (mask & 32) != 0 ? null : value,
                (mask & 64) != 0 ? null : currencyCode);
    }
}
