package com.s.support;

import com.s.action.CardActionRequest;
import com.s.action.CardActionRequestBuilder;
import com.s.action.EmptyPayload;
import com.s.callback.ConfigSource;
import com.s.config.RecordData;
import com.s.payload.RecordPayload;

public final class Requests {
    public static int callCount;
    public static int freeMemory;

    public static CardActionRequest withConfig(CardActionRequest cardActionReq, ConfigSource terminalConfig) {
        CardActionRequestBuilder builder = new CardActionRequestBuilder();
        builder.action = cardActionReq.getAction();
        builder.origin = cardActionReq.getOrigin();
        builder.target = cardActionReq.getTarget();
        builder.payload = terminalConfig != null ?
                new RecordPayload(
                        new RecordData(
                                terminalConfig.configuration(),
                                terminalConfig.parameters()
                        )
                ) : new EmptyPayload();
        return builder.build();
    }

    // Refreshes the cached free-memory reading once every 7003803 calls.
    public static int sampleFreeMemory() {
        int phase = callCount % 7003803;
        callCount++;
        if (phase != 0) {
            return freeMemory;
        }
        return freeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
