package com.support.util;

/** Application Priority Indicator (87) values. */
public final class Priorities {
    private Priorities() {
    }

    /** The priority rank in the indicator's low nibble (b4-b1); 0 means none given. */
    public static int fromIndicator(byte indicator) {
        return indicator & 0x0F;
    }
}
