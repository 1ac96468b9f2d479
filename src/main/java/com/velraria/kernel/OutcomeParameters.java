package com.velraria.kernel;

import com.s.bytes.ByteString;
import com.s.outcome.StartPoint;
import com.s.outcome.Status;
import com.s.probe.UiRequestRecord;
import com.velraria.outcome.CvmOutcome;

/**
 * The Outcome Parameter Set (DF8129): status, start, CVM, whether a user interface request goes with
 * the outcome or with the restart, and whether a receipt is needed.
 */
public final class OutcomeParameters {
    private Status status = Status.NA;
    private StartPoint start = StartPoint.NA;
    private CvmOutcome cvm;
    private boolean receiptRequired;
    private boolean uiRequestOnOutcomePresent;
    private boolean uiRequestOnRestartPresent;

    public CvmOutcome getCvm() {
        return cvm;
    }

    public void setCvm(CvmOutcome cvm) {
        this.cvm = cvm;
    }

    public void setReceiptRequired(boolean receiptRequired) {
        this.receiptRequired = receiptRequired;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStart(StartPoint start) {
        this.start = start;
    }

    public void setUiRequestOnOutcomePresent(boolean present) {
        uiRequestOnOutcomePresent = present;
    }

    public void setUiRequestOnRestartPresent(boolean present) {
        uiRequestOnRestartPresent = present;
    }

    /** The outcome carries this user interface request. */
    public void setUserInterfaceRequest(UiRequestRecord request) {
        uiRequestOnOutcomePresent = request != null;
    }

    public boolean hasUiRequest() {
        return uiRequestOnOutcomePresent || uiRequestOnRestartPresent;
    }

    /** The eight bytes of DF8129. */
    public ByteString encode(boolean dataRecordPresent, boolean discretionaryDataPresent) {
        int cvmCode = cvm == null ? 0xF0 : new int[] {0x00, 0x10, 0x20, 0x30}[cvm.ordinal()];
        int flags = (uiRequestOnOutcomePresent ? 0x80 : 0) | (uiRequestOnRestartPresent ? 0x40 : 0)
                | (dataRecordPresent ? 0x20 : 0) | (discretionaryDataPresent ? 0x10 : 0) | (receiptRequired ? 0x08 : 0);
        return ByteString.of(new byte[] {(byte) status.code, (byte) start.code, (byte) 0xF0, (byte) cvmCode,
                (byte) flags, (byte) 0xF0, (byte) 0xFF, 0x00});
    }
}
