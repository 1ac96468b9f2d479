/*
 * Passes when a two-byte expiry value has not passed compared with the current date that DateUtils
 * returns as BCD; any exception during the comparison, such as a short array, counts as a failure.
 */
package com.s.fi;

public final class ExpiryDateCheck implements com.s.assessment.Assessment {
    private byte[] expiry;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkExpiry();
    }

    public ExpiryDateCheck(byte[] expiry) {
        this.expiry = expiry;
    }

    private Boolean checkExpiry() {

        try {
            // A null or too-short expiry array makes isExpired throw, and the catch turns that
            // into false rather than a pass.
            if (this.isExpired(this.expiry)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    // Compares the current date's bytes against the expiry date's bytes in swapped order.
    private boolean isExpired(byte[] expiry) throws Exception {

            byte[] currentDate = com.s.ep.DateUtils.currentDateBcd();
            String currentDateStr = com.s.bytes.ByteString.of(currentDate).toHex();
            (new StringBuilder(30)).append("Current Date: ").append(currentDateStr);
            String expiryDateStr = com.s.bytes.ByteString.of(expiry).toHex();
            (new StringBuilder(29)).append("Expiry Date: ").append(expiryDateStr);
            // Today's byte 0 is ranked against expiry byte 1 first, and byte 1 against expiry byte
            // 0 only on a tie; e.g. today {0x25, 0x06} and expiry {0x05, 0x25}: 0x25 equals 0x25,
            // then 0x06 > 0x05, so it counts as expired.
            if (currentDate[0] > expiry[1]) {
                return true;
            } else {
                return currentDate[0] == expiry[1] && currentDate[1] > expiry[0];
            }
    }
}
