package com.s.readrecord2;

import com.s.state.TransactionState;

/** The record just read: its SFI (a record of SFI 1 to 10 is read as its tag 70's value). */
final class LastReadRecord {
    private final TransactionState state;

    LastReadRecord(TransactionState state) {
        this.state = state;
    }

    int getSfi() {
        return state.recordPointer.getLastSfi();
    }
}
