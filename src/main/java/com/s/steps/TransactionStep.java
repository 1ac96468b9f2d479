package com.s.steps;

import com.core.message.Message;
import com.s.callback.StepCallback;
import com.s.state.TransactionState;

/** A step of the kernel's transaction: works on the state and tells the callback what comes next. */
public interface TransactionStep {
    void processTransaction(Message message, TransactionState state, StepCallback callback);
}
