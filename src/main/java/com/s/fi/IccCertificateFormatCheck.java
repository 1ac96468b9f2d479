/*
 * Assessment that passes only when the ICC certificate format byte passed to the constructor
 * equals 4; both fields are final, so the result is fixed per instance.
 */
package com.s.fi;

public final class IccCertificateFormatCheck implements com.s.assessment.Assessment {
    private final byte iccCertificateFormat;
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkFormat();
    }

    public IccCertificateFormatCheck(byte iccCertificateFormat) {
        this.iccCertificateFormat = iccCertificateFormat;
    }

    private Boolean checkFormat() {

            // The unsigned value serves only the message; the test compares the signed byte with
            // 4.
            int value = this.iccCertificateFormat & 255;
            (new StringBuilder(35)).append("ICC Certificate Format: ").append(value);
            return this.iccCertificateFormat == 4;
    }
}
