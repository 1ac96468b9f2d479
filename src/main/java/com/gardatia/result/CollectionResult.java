package com.gardatia.result;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

/** The data objects a collector took from the card's answer, with the transaction's data. */
public final class CollectionResult {
    public final ProcessingData data;
    public final List<Tlv> tlvs;

    public CollectionResult(ProcessingData data, List<Tlv> tlvs) {
        this.data = data;
        this.tlvs = tlvs;
    }
}
