/*
 * Passes when the expiry bytes, rendered as hex, are accepted by DateUtils as an MMYY date; any
 * exception during conversion or parsing gives false.
 */
package com.s.fi;

public final class ExpiryDateFormatCheck implements com.s.assessment.Assessment {
    private byte[] expiry;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkFormat();
    }

    public ExpiryDateFormatCheck(byte[] expiry) {
        this.expiry = expiry;
    }

    private Boolean checkFormat() {

        try {
            String expiryDateStr = com.s.bytes.ByteString.of(this.expiry).toHex();
            (new StringBuilder(29)).append("Expiry Date: ").append(expiryDateStr);
            // Only an exception from this call or the hex conversion makes the check fail; the
            // call's return value does not affect the result.
            com.s.ep.DateUtils.isParsableDate(com.s.bytes.ByteString.of(this.expiry).toHex(), com.s.ep.DateUtils.DateFormatStyle.MMYY);
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
