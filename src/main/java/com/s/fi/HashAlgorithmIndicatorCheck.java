/*
 * Assessment that passes only when the hash algorithm indicator byte given at construction equals
 * 1.
 */
package com.s.fi;

public final class HashAlgorithmIndicatorCheck implements com.s.assessment.Assessment {
    private byte indicator;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkIndicator();
    }

    public HashAlgorithmIndicatorCheck(byte indicator) {
        this.indicator = indicator;
    }

    private Boolean checkIndicator() {

            // The masked unsigned value feeds only the message text; the comparison uses the raw
            // byte.
            int value = this.indicator & 255;
            (new StringBuilder(37)).append("Hash Algorithm Indicator: ").append(value);
            return this.indicator == 1;
    }
}
