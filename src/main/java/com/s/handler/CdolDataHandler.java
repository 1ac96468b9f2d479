/*
 * Runs one kernel step: it sends a command to the current route's destination and then handles the
 * reader's CDOL response. startProcessing must run first, because it stores the transaction state
 * and callback that the other methods read. If the response carries CDOL data, that data is stored
 * in the kernel data store, and then the callback moves on to the next stage. A timeout instead
 * finishes the transaction with a time-out error and completes the callback with no next stage.
 */
package com.s.handler;

import com.s.callback.StepCallback;
import com.s.logging.Logger;
import com.s.outcome.L3ErrorCode;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.core.message.Message;
import com.core.message.ReaderResponse;
import com.s.response.CdolResponse;
import com.s.step.KernelStep;
import com.velraria.context.TransactionContext;
import com.s.state.TransactionState;

public final class CdolDataHandler extends KernelStep {
    private StepCallback callback;
    private TransactionState state;

    public CdolDataHandler(TransactionContext terminal) {
        super(terminal, 140);
    }

    @Override
    public final void startProcessing(Message message, TransactionState transactionState, StepCallback callback) {
        this.state = transactionState;
        this.callback = callback;
        super.startProcessing(message, transactionState, callback);
    }

    @Override
    public final Message createMessage(Record element) throws InterruptedException {
        Logger log = this.logger;
        try {
            // The destination comes from the state saved in startProcessing, so this must not run
            // before that call.
            return commandBuilder.toMessage(createCommand(this.state.route.destination(), element));
        } finally {
            log = this.logger;
        }
    }

    @Override
    public final void onTimeout(StepCallback callback) {
        Logger log = this.logger;
        try {
            log = this.logger;
            // The time-out outcome is recorded before the callback completes.
            finish(context.getData().outcome.build(L3ErrorCode.TIME_OUT));
            callback.complete();
        } finally {
            log = this.logger;
        }
    }

    @Override
    public final void handleCdol(ReaderResponse readerResponse) {
        Logger log = this.logger;
        try {
            CdolResponse response = (CdolResponse) readerResponse;
            // Absent CDOL data is not treated as an error; storing is skipped and processing still
            // advances.
            if (!(response.cdolData == null)) {
                log = this.logger;
                String cdolHex = response.cdolData.toHex();
                new StringBuilder(35).append("CDOL Related Data: ").append(cdolHex);
                // The raw bytes are wrapped as a record under tag 14647559 and added to the kernel
                // store.
                context.getData().kernel().add(RecordWriter.create(14647559, response.cdolData.toArray()));
            }
            this.callback.complete(this.state.handlers.nextStage());
        } finally {
            log = this.logger;
        }
    }
}
