package com.gardatia.confirmationcheck;

/** Confirmation code (on-device CVM): the card verified the cardholder, or asks for online PIN. */
public final class ConfirmationCodeCheck {
    public final boolean confirmationCodeVerified;
    public final boolean onlinePinRequired;

    public ConfirmationCodeCheck(boolean confirmationCodeVerified, boolean onlinePinRequired) {
        this.confirmationCodeVerified = confirmationCodeVerified;
        this.onlinePinRequired = onlinePinRequired;
    }
}
