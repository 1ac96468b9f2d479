package com.gardatia.signaturecheck;

/** Signature as CVM: the card asks for it (first flag) and the terminal takes it (second flag). */
public final class SignatureCheck {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public SignatureCheck(boolean cardRequiresSignature, boolean terminalSupportsSignature) {
        this.firstFlag = cardRequiresSignature;
        this.secondFlag = terminalSupportsSignature;
    }
}
