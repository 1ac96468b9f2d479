package com.velraria.probe;

import com.s.bytes.ByteString;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;

/** Terminal Capabilities (9F33) as the kernel's data holds it; its bits are read by the card reader's {@link TerminalCapabilitiesQualifiers}. */
public final class TlvRecordBuilder extends Record {
    public TlvRecordBuilder(TagHeader header, ByteString value) {
        super(header, value);
    }

    private TerminalCapabilitiesQualifiers qualifiers() {
        return new TerminalCapabilitiesQualifiers(bytes);
    }

    public boolean supportsPlaintextPin() {
        return qualifiers().isPlaintextPinForIccVerificationSupported();
    }

    public boolean supportsOnlinePin() {
        return qualifiers().isEncipheredPinForOnlineVerificationSupported();
    }

    public boolean supportsSignature() {
        return qualifiers().isSignaturePaperSupported();
    }

    public boolean supportsEncipheredOfflinePin() {
        return qualifiers().isEncipheredPinForOfflineVerificationSupported();
    }

    public boolean supportsNoCvm() {
        return qualifiers().isNoCvmRequired();
    }

    /** Byte 1 bit 6: IC with contacts. */
    public boolean isContactInterfaceSupported() {
        return qualifiers().isIcWithContactSupported();
    }

    /** Sets byte 2, the CVM capability, for this transaction. */
    public void update(byte cvmCapability) {
        bytes[1] = cvmCapability;
    }
}
