package com.s.steps;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** Whether a TLV a step checks is as it must be. */
public interface TlvValidator {
    boolean isValid(Tlv tlv);
}
