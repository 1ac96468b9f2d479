/*
 * Picks out, from the TLVs in the card response kept in processingOptionsResponse, those whose tag
 * is in a fixed list. It returns them with the processing data as a CollectionResult. A missing
 * response, template or TLV list gives an empty result rather than an error.
 */
package com.gardatia.cryptogramdata;

import com.talrolio.mpos.sdk.core.emv.tlv.KernelTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.card.CardResponse;
import com.gardatia.card.ResponseTemplate;
import com.gardatia.flow.Collector;
import com.gardatia.flow.StepContext;
import com.gardatia.result.CollectionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects, from the card response in processingOptionsResponse, only the TLVs whose tags are listed in wantedTags.
 */
public final class CryptogramTagCollector implements
        Collector {
    /**
     * Ten tag strings. Matching uses List.contains, so a TLV is kept when its tag string equals
     * one of them exactly. The order here has no effect on the order of the output.
     */
    private final List<String> wantedTags = CollectionsKt.listOf(KernelTag.CRYPTOGRAM_INFORMATION_DATA.tag(), KernelTag.APPLICATION_CRYPTOGRAM.tag(), KernelTag.APPLICATION_FILE_LOCATOR_AFL.tag(), KernelTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag(), KernelTag.OFFLINE_BALANCE_FOR_D_PAS.tag(), KernelTag.TRACK_2_EQUIVALENT_DATA.tag(), KernelTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.tag(), KernelTag.APPLICATION_EFFECTIVE_DATE.tag(), KernelTag.APPLICATION_VERSION_NUMBER_CARD.tag(), KernelTag.PAYMENT_ACCOUNT_REFERENCE.tag());

    @Override
    public final Object collect(StepContext context) {
        List<Tlv> tags;
        ResponseTemplate template;
        CardResponse response = context.getProcessingData().processingOptionsResponse;
        // Any null link in this chain falls back to an empty list, so filterByTag never receives
        // null.
        if (response == null || (template = response.getTemplate()) == null || (tags = template.tlvs) == null) {
            tags = CollectionsKt.emptyList();
        }
        List<Tlv> filtered = filterByTag(tags, this.wantedTags);
        ProcessingData data = context.getProcessingData();
        return new CollectionResult(data, filtered);
    }

    // Keeps only the TLVs whose tag is in the given list.
    private static List<Tlv> filterByTag(List<Tlv> list, List<String> tagsToKeep) {
        Collection<Tlv> collection = new ArrayList<>();
        // Input order and repeated tags are preserved; nothing is deduplicated.
        for (Tlv tlv : list) {
            if (tagsToKeep.contains(tlv.getTag())) {
                collection.add(tlv);
            }
        }
        return (List<Tlv>) collection;
    }
}
