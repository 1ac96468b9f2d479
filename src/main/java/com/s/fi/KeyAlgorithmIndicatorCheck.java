/*
 * Assessment that passes only when the key algorithm indicator byte supplied at construction
 * equals 1.
 */
package com.s.fi;

public final class KeyAlgorithmIndicatorCheck implements com.s.assessment.Assessment {
    private byte keyAlgorithm;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkIndicator();
    }

    public KeyAlgorithmIndicatorCheck(byte keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    private Boolean checkIndicator() {

            // Masking yields the unsigned value for the message text; the check compares the raw
            // byte with 1.
            int value = this.keyAlgorithm & 255;
            (new StringBuilder(34)).append("KeyAlgorithmIndicator: ").append(value);
            return this.keyAlgorithm == 1;
    }
}
