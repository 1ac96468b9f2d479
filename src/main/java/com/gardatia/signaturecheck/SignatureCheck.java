package com.gardatia.signaturecheck;

/** Signature as CVM: the card asks for it and the terminal takes it. */
public final class SignatureCheck {
    public final boolean cardRequiresSignature;
    public final boolean terminalSupportsSignature;

    public SignatureCheck(boolean cardRequiresSignature, boolean terminalSupportsSignature) {
        this.cardRequiresSignature = cardRequiresSignature;
        this.terminalSupportsSignature = terminalSupportsSignature;
    }
}
