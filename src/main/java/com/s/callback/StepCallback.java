package com.s.callback;

import com.core.ids.Identifier;
import com.core.message.Message;

/** How a kernel step tells the kernel it is done, and what comes next. */
public interface StepCallback {
    /** The step is done and has ended the transaction or left its answer to come as a message. */
    void complete();

    default void onComplete() {
        complete();
    }

    /** The step is done: the next stage starts now. */
    void complete(Identifier next);

    /** The step sent a command: the card's answer goes to the next stage. */
    void proceedTo(Identifier next);

    /** The step sent a command for the session named; its answer is awaited. */
    void onResult(Object session);

    /** The step failed on the message it was given. */
    void onError(Message message, Exception error);
}
