package com.runtime.state;

/** Decoder state of a hidden-string decoder (com.stripe.cots.aidlservice.TtpService): its position. */
public final class Counter {
    public int Build;
}
