package com.s.usage;

import com.s.assessment.AccountsSource;
import com.s.assessment.CodeComparison;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.probe.Record;

/** The Application Usage Control bits a usage check reads, and the transaction it applies to. */
abstract class UsageBits {
    final DataStores stores;
    private final AccountsSource notAllowed;
    private final CodeComparison domestic;

    UsageBits(TransactionContext context, AccountsSource notAllowed, CodeComparison domestic) {
        this.stores = context.getData();
        this.notAllowed = notAllowed;
        this.domestic = domestic;
    }

    final int transactionType() {
        Record type = stores.terminal().get(0x9C);
        return type == null ? 0 : type.getValue().byteAt(0) & 0xFF;
    }

    /** Marks the service not allowed unless AUC byte 1 has the domestic or international bit. */
    final void require(int aucByte, int domesticBit, int internationalBit) {
        byte[] auc = stores.card().get(0x9F07).getValue().getBytes();
        int bit = domestic.isDomestic() ? domesticBit : internationalBit;
        if (auc.length <= aucByte || (auc[aucByte] & bit) == 0) {
            notAllowed.markNotAllowed();
        }
    }
}
