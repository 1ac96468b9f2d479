/*
 * Assessment that passes only when the signed dynamic data format byte given at construction
 * equals 5.
 */
package com.s.fi;

public final class SignedDataFormatCheck implements com.s.assessment.Assessment {
    private byte signedDataFormat;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkFormat();
    }

    public SignedDataFormatCheck(byte signedDataFormat) {
        this.signedDataFormat = signedDataFormat;
    }

    private Boolean checkFormat() {

            // The unsigned value is used only for the message text; the comparison is on the raw
            // signed byte.
            int format = this.signedDataFormat & 255;
            (new StringBuilder(39)).append("Signed Dynamic Data Format: ").append(format);
            return this.signedDataFormat == 5;
    }
}
