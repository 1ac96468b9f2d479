package com.s.handler;

import com.core.message.Message;
import com.s.logging.Logger;
import com.s.response.ResponseSink;
import com.velraria.context.TransactionContext;

/** A host handler of the kernel's card action requests (an outcome, an error), answering on the sink. */
public abstract class ActionHandler {
    protected final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    protected final TransactionContext terminal;

    protected ActionHandler(TransactionContext terminal) {
        this.terminal = terminal;
    }

    protected abstract void process(Message request, ResponseSink sink);

    public final void handle(Message request, ResponseSink sink) {
        process(request, sink);
    }
}
