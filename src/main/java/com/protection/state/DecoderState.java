package com.protection.state;

/** Decoder state of a hidden-string decoder (com.stripe.stripeterminal.taptopay.TapToPay): its position. */
public final class DecoderState {
    public int index;
}
