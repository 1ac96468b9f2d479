package com.runtime.probe;

import java.util.concurrent.ThreadLocalRandom;

/** The obfuscator's source of noise values mixed into its opaque arithmetic (FormFactorIdentifierKt). */
public final class NoiseSource {
    private NoiseSource() {
    }

    public static int next() {
        return ThreadLocalRandom.current().nextInt();
    }
}
