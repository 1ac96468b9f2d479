package com.velraria.probe;

import com.s.bytes.ByteString;

/** Transaction Type (9C): 01 cash, 17 cash disbursement (manual cash), 09 purchase with cashback. */
public final class TransactionType extends Record {
    public TransactionType(TagHeader header, ByteString value) {
        super(header, value);
    }

    private boolean is(int type) {
        return bytes.length > 0 && (bytes[0] & 0xFF) == type;
    }

    public boolean isPurchase() {
        return is(0x00);
    }

    public boolean isUnattendedCash() {
        return is(0x01);
    }

    public boolean isManualCash() {
        return is(0x17);
    }

    public boolean isPurchaseWithCashback() {
        return is(0x09);
    }
}
