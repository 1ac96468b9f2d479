package com.s.readrecord2;

import com.s.state.TransactionState;

/** The READ RECORD position's count: the SFI of the record just read (a record of SFI 1 to 10 is read as its tag 70's value). */
final class ReadRecordContext$5 {
    private final TransactionState context;

    ReadRecordContext$5(TransactionState context) {
        this.context = context;
    }

    int getCount() {
        return context.recordPointer.getLastSfi();
    }
}
