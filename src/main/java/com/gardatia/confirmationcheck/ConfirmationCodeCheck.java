package com.gardatia.confirmationcheck;

/** Confirmation code (on-device CVM): the card verified the cardholder (first flag), or asks for online PIN (second). */
public final class ConfirmationCodeCheck {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConfirmationCodeCheck(boolean confirmationCodeVerified, boolean onlinePinRequired) {
        this.firstFlag = confirmationCodeVerified;
        this.secondFlag = onlinePinRequired;
    }
}
