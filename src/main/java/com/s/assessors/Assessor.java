package com.s.assessors;

import com.s.assessment.Assessment;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.probe.TagValues;

import java.util.Optional;

/**
 * A check the kernel makes before its transaction pre-requisites: empty when the transaction goes
 * on, else the error outcome (with the message hold time, DF812D).
 */
abstract class Assessor implements Assessment {
    protected final DataStores stores;

    Assessor(TransactionContext terminal) {
        stores = terminal.getData();
    }

    /** Whether the stores hold every tag given. */
    static boolean present(com.velraria.kernel.TagStore store, int... tags) {
        for (int tag : tags) {
            if (store.get(tag) == null) {
                return false;
            }
        }
        return true;
    }

    protected final Optional<TagValues> fail(java.util.function.Function<OutcomeBuilder, TagValues> error) {
        OutcomeBuilder outcome = stores.outcome;
        outcome.reset();
        if (stores.terminal().get(0xDF812D) != null) {
            outcome.uiRequest.setHoldTime(stores.terminal().get(0xDF812D).getValue());
        }
        return Optional.of(error.apply(outcome));
    }
}
