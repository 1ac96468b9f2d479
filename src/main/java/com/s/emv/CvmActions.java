package com.s.emv;

import com.s.bytes.ByteString;
import com.velraria.probe.Record;
import com.velraria.probe.TagHeader;

/** Terminal Verification Results (95): the bits the kernel's checks set. */
public final class CvmActions extends Record {
    public CvmActions(TagHeader header, ByteString value) {
        super(header, value.length() == 5 ? value : ByteString.allocate(5));
    }

    /** Byte 1 bit 6: ICC data missing. */
    public void setIccDataMissing() {
        set(0, 6);
    }

    /** Byte 2 bit 8: ICC and terminal have different application versions. */
    public void notifyVersionMismatch() {
        set(1, 8);
    }

    /** Byte 2 bit 7: expired application. */
    public void notifyNewerVersion() {
        set(1, 7);
    }

    /** Byte 2 bit 6: application not yet effective. */
    public void notifyOlderVersion() {
        set(1, 6);
    }

    /** Byte 2 bit 5: requested service not allowed for card product. */
    public void markServiceNotAllowed() {
        set(1, 5);
    }

    /** Byte 3 bit 8: cardholder verification was not successful. */
    public void markCvmFailed() {
        set(2, 8);
    }

    /** Byte 3 bit 7: unrecognised CVM. */
    public void markUnrecognisedCvm() {
        set(2, 7);
    }

    /** Byte 3 bit 3: online PIN entered. */
    public void markOnlinePinEntered() {
        set(2, 3);
    }

    /** Byte 1 bit 3: CDA failed. */
    public void setCdaFailed() {
        set(0, 3);
    }

    public boolean isCdaFailed() {
        return bit(0, 3);
    }

    /** CDA cannot be done (a CA public key or card data for it is missing): CDA failed. */
    public void markOfflineAuthenticationFailed() {
        set(0, 3);
    }

    /** The static data to authenticate could not be built from a record: CDA failed, the kernel doing CDA only. */
    public void setSdaFailed() {
        set(0, 3);
    }

    public void markIccDataMissing() {
        setIccDataMissing();
    }

    /** Byte 4 bit 8: transaction exceeds floor limit. */
    public void markFloorLimitExceeded() {
        set(3, 8);
    }

    /** Byte 5 bit 4: relay resistance threshold exceeded. */
    public void markThresholdNotMet() {
        set(4, 4);
    }

    /** Byte 5 bit 3: relay resistance time limits exceeded. */
    public void markTooSlow() {
        set(4, 3);
    }

    /** Byte 5 bits 2-1 = 01: relay resistance protocol not performed. */
    public void markRrpNotPerformed() {
        clear(4, 2);
        set(4, 1);
    }

    /** Byte 5 bits 2-1 = 10: relay resistance protocol performed. */
    public void markRrpPerformed() {
        set(4, 2);
        clear(4, 1);
    }

    /** With relay resistance performed, the card signs the relay resistance values too (extended layout). */
    public boolean isExtendedHashRequired() {
        return bit(4, 2) && !bit(4, 1);
    }
}
