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
    public void clearCvm() {
        set(2, 8);
    }

    /** Byte 3 bit 7: unrecognised CVM. */
    public void skipCvm() {
        set(2, 7);
    }

    /** Byte 3 bit 3: online PIN entered. */
    public void approveCvm() {
        set(2, 3);
    }
}
