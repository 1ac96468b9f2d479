/*
 * Assessment that passes only when the certificate trailer byte supplied at construction matches
 * one fixed value; performAssessment returns that Boolean.
 */
package com.s.fi;

public final class CertificateTrailerCheck implements com.s.assessment.Assessment {
    private byte certificateTrailer;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkCertificateTrailer();
    }

    public CertificateTrailerCheck(byte certificateTrailer) {
        this.certificateTrailer = certificateTrailer;
    }

    private Boolean checkCertificateTrailer() {

            int value = this.certificateTrailer & 255;
            (new StringBuilder(32)).append("Certificate Trailer: ").append(value);
            // The byte is signed, so -68 here is the unsigned value 188 that the masked value
            // above shows; a comparison against 188 could never match a byte.
            return this.certificateTrailer == -68;
    }
}
