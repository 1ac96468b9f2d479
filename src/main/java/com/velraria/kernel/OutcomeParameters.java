package com.velraria.kernel;

import com.velraria.outcome.CvmOutcome;

/** The outcome parameters the kernel's checks decide: the CVM and whether a receipt is needed. */
public final class OutcomeParameters {
    private CvmOutcome cvm;
    private boolean receiptRequired;

    public CvmOutcome getCvm() {
        return cvm;
    }

    public void setCvm(CvmOutcome cvm) {
        this.cvm = cvm;
    }

    public void setReceiptRequired(boolean receiptRequired) {
        this.receiptRequired = receiptRequired;
    }
}
