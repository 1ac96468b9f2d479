package com.gardatia.processing;

/** The second kernel family's configuration of a combination (profile DF811B). */
public final class KernelConfiguration {
    private final int value;

    public KernelConfiguration(int value) {
        this.value = value;
    }

    /** Bit 2: offline data authentication may follow an online authorisation. */
    public boolean isOdaForOnlineAuthorisationSupported() {
        return (value & 0x02) != 0;
    }
}
