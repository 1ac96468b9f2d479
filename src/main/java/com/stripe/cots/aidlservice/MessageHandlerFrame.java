package com.stripe.cots.aidlservice;

import com.stripe.cots.content.StackMachine;

/**
 * The frame the service's message handler is built in: the stack interpreter over the service and the caller's
 * continuation, with the handler's register and argument.
 */
public final class MessageHandlerFrame extends StackMachine {
    public int Build;
    public Object objectArg;

    public MessageHandlerFrame(Object service, Object completion) {
        super(service, completion);
    }
}
