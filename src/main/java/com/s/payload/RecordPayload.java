/*
 * Wraps a card record, which AbstractCardReader reads in processResponse; describe renders the
 * record's data, status bytes and extra data as hex when a record is set.
 */
package com.s.payload;

import com.s.bytes.ByteString;
import com.s.card.CardRecord;

import java.util.Random;

public final class RecordPayload extends Payload {

    public CardRecord record;

    public RecordPayload(CardRecord record) {
        this.record = record;
    }
    @Override public final void describe(){
        if (record != null) {
            ByteString.of(this.record.data).toHex();
            ByteString.of(this.record.statusBytes).toHex();
            ByteString.of(this.record.extraData).toHex();
        }
    }
    public static int counter;
    /**
     * Draws a new random int in [0, 1482851508) on the first call and again once every 8980279
     * calls; all other calls return the stored value.
     */
    public static int cachedRandom() {
        int retVal = counter % 8980279;
        counter += 1;
        if (retVal != 0)
            return cachedValue;
        return cachedValue = new Random().nextInt(158 + 1482851350);
    }
    public static int cachedValue;
}
