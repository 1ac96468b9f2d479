package com.talrolio.mpos.sdk.transaction.processing;

import com.gardatia.card.CardResponse;
import com.s.card.Card;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

import java.util.LinkedHashMap;
import java.util.Map;

/** One second-kernel-family transaction's data: the card in the field, what it and the terminal hold, the outcome. */
public final class ProcessingData {
    /** The transaction's choices: deferred authorisation (the selected combination's), and offline data authentication for online authorisation. */
    public static final class Options {
        public boolean deferredAuthorization;
        public boolean odaForOnlineAuthorisation;
    }

    public final Card card;
    /** Terminal data and the card's data objects by tag (hex). */
    public final Map<String, byte[]> terminalData = new LinkedHashMap<>();
    public final Map<String, Tlv> cardData = new LinkedHashMap<>();
    private final Options options = new Options();
    /** The card's answer to GET PROCESSING OPTIONS. */
    public CardResponse processingOptionsResponse;
    /** The card's data storage, when the combination uses it. */
    public DataStorage dataStorage;
    public OutcomeParameters outcome;
    /** Signed dynamic data kept for offline data authentication after an online authorisation. */
    public byte[] storedData;
    public final byte[] tvr = new byte[5];
    public boolean finished;
    public String terminationReason;

    public ProcessingData(Card card) {
        this.card = card;
    }

    public Options options() {
        return options;
    }

    public byte[] storedData() {
        return storedData;
    }

    public void put(Tlv tlv) {
        cardData.put(tlv.getTag(), tlv);
    }

    /** A card data object's value, or null. */
    public byte[] value(String tag) {
        Tlv tlv = cardData.get(tag);
        return tlv != null ? tlv.getContent() : null;
    }
}
