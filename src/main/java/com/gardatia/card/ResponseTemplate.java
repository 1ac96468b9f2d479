package com.gardatia.card;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** The data objects of a card's answer, in the card's order (those inside templates too). */
public final class ResponseTemplate {
    public final List<Tlv> tlvs;

    public ResponseTemplate(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }
}
