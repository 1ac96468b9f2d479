package com.s.handler;

import com.core.message.Message;
import com.s.callback.ReaderCallback;
import com.s.state.TransactionState;

/** Takes the card's answer to a command (or sends the next command) for a transaction. */
public interface ResponseHandler {
    void processResponse(Message response, TransactionState state, ReaderCallback callback);
}
