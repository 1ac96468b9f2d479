/*
 * Assessment that passes only when the certificate header byte given at construction equals 106;
 * performAssessment returns the Boolean from checkHeader.
 */
package com.s.fi;

public final class CertificateHeaderCheck implements com.s.assessment.Assessment {
    private byte certificateHeader;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkHeader();
    }

    public CertificateHeaderCheck(byte certificateHeader) {
        this.certificateHeader = certificateHeader;
    }

    private Boolean checkHeader() {

            // Masking with 255 gives the unsigned value for the message text, while the test
            // compares the raw signed byte.
            int value = this.certificateHeader & 255;
            (new StringBuilder(31)).append("Certificate header: ").append(value);
            return this.certificateHeader == 106;
    }
}
