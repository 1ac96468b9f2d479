/*
 * Assessment that passes only when the issuer public key certificate format byte equals 2.
 */
package com.s.fi;

public final class IssuerCertificateFormatCheck implements com.s.assessment.Assessment {
    private byte format;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkIssuerCertificateFormat();
    }

    public IssuerCertificateFormatCheck(byte format) {
        this.format = format;
    }

    private Boolean checkIssuerCertificateFormat() {

            // The unsigned copy is for the message only; the comparison uses the raw byte.
            int unsignedFormat = this.format & 255;
            (new StringBuilder(49)).append("Issuer Public Key Certificate Format: ").append(unsignedFormat);
            return this.format == 2;
    }
}
