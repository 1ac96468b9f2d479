package com.s.fg;

import com.core.message.Message;
import com.s.logging.Logger;
import com.velraria.context.TransactionContext;
import com.velraria.engine.FlowContext;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;
import com.velraria.routing.Router;
import com.velraria.step.Step;

/**
 * Selection by the terminal's list of AIDs, when no PPSE response is stored: each of this kernel's
 * profiles (kernel 02) for this transaction type becomes a candidate with its AID (FF000001) and
 * kernel (DF810C), then final selection picks one.
 */
public final class AidListStep implements Step {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private final FinalSelectionStep selector;

    public AidListStep(FinalSelectionStep selector) {
        this.selector = selector;
    }

    @Override
    public void process(Message message, FlowContext context, Router router) {
        TransactionContext transactionContext = (TransactionContext) context;
        for (TagValues profile : transactionContext.profiles) {
            if (profile.contains(0x9C) && profile.contains(0xFF000001) && profile.contains(0xDF810C)
                    && profile.get(0xDF810C).getValue().toHexString().equals("02")
                    && profile.get(0x9C).getValue().matches(transactionContext.transactionType.getValue())) {
                TagValues entry = new TagValues();
                entry.put(0x4F, profile.get(0xFF000001).getValue());
                entry.put(0x9F2A, profile.get(0xDF810C).getValue());
                transactionContext.candidateList.add((SortableConfig) RecordWriter.create(0x61, entry.encode()), profile);
            }
        }
        selector.process(message, context, router);
    }
}
