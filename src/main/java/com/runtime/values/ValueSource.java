package com.runtime.values;

/**
 * The obfuscator's source of hidden constants (com.stripe.cots.aidlservice.TtpService). The values are hidden from
 * the source: asking for one fails.
 */
public final class ValueSource {
    private ValueSource() {
    }

    public static int Connect() {
        throw new UnsupportedOperationException("hidden value is not available");
    }
}
