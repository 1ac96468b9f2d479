package com.s.tags;

import java.util.concurrent.atomic.AtomicBoolean;

/** The kernel's flags for a transaction: whether the amount is over the CVM required limit. */
public final class Indicators {
    public final AtomicBoolean cvmRequired = new AtomicBoolean();
}
