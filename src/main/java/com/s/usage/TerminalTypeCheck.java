package com.s.usage;

import com.s.assessment.AccountsSource;
import com.s.assessment.Assessment;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.probe.Record;

/**
 * Application Usage Control (9F07) against the kind of terminal: an ATM (terminal type 14, 15 or
 * 16) needs "valid at ATMs", any other terminal "valid at terminals other than ATMs".
 */
public final class TerminalTypeCheck implements Assessment {
    private final DataStores stores;
    private final AccountsSource notAllowed;

    public TerminalTypeCheck(TransactionContext context, AccountsSource notAllowed) {
        this.stores = context.getData();
        this.notAllowed = notAllowed;
    }

    @Override
    public Object performAssessment() {
        byte[] auc = stores.card().get(0x9F07).getValue().getBytes();
        Record terminalType = stores.terminal().get(0x9F35);
        int type = terminalType == null ? 0 : terminalType.getValue().byteAt(0) & 0xFF;
        boolean atm = type == 0x14 || type == 0x15 || type == 0x16;
        if ((auc[0] & (atm ? 0x02 : 0x01)) == 0) {
            notAllowed.markNotAllowed();
            return false;
        }
        return true;
    }
}
