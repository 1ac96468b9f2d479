package com.s.response;

import com.s.callback.ActionSink;

/** Where a host handler answers a card action request. */
public final class ResponseSink {
    public final ActionSink actionSink;

    public ResponseSink(ActionSink actionSink) {
        this.actionSink = actionSink;
    }
}
