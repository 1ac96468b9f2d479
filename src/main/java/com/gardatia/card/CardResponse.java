package com.gardatia.card;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;

/** A card's answer to a command: its data and status word (9000 success). */
public final class CardResponse {
    public final byte[] data;
    public final int statusWord;

    public CardResponse(byte[] answer) {
        this.data = Arrays.copyOf(answer, answer.length - 2);
        this.statusWord = (answer[answer.length - 2] & 0xFF) << 8 | answer[answer.length - 1] & 0xFF;
    }

    public boolean isSuccessful() {
        return statusWord == 0x9000;
    }

    /** The answer's data objects; null when the command failed. */
    public ResponseTemplate getTemplate() {
        return isSuccessful() ? new ResponseTemplate(Tlv.parse(data)) : null;
    }

    /** Format 1: the answer is one primitive template (80) the kernel must split itself. */
    public boolean isFormat1() {
        return data.length > 0 && (data[0] & 0xFF) == 0x80;
    }
}
