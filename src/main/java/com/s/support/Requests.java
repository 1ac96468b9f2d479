/*
 * Static request helpers. withConfig rebuilds a message with the original's id, sender and
 * receiver and a terminal-configuration payload. sampleFreeMemory reads the runtime's free memory
 * only on every 7003803rd call and returns the cached figure in between.
 */
package com.s.support;

import com.core.message.Message;
import com.core.message.MessageBuilder;
import com.s.protocol.EmptyPayload;
import com.s.callback.ConfigSource;
import com.s.payload.TerminalConfigPayload;

public final class Requests {
    /**
     * Shared by sampleFreeMemory: callCount counts calls and freeMemory holds the last reading,
     * starting at 0.
     */
    public static int callCount;
    public static int freeMemory;

    public static Message withConfig(Message cardActionReq, ConfigSource terminalConfig) {
        MessageBuilder builder = new MessageBuilder();
        builder.messageId = cardActionReq.getMessageId();
        builder.sender = cardActionReq.getSender();
        builder.receiver = cardActionReq.getReceiver();
        // A null config source yields an EmptyPayload, so the rebuilt message has a payload either
        // way.
        builder.payload = terminalConfig != null ?
                new TerminalConfigPayload(
                                terminalConfig.configuration(),
                                terminalConfig.parameters()
                ) : new EmptyPayload();
        return builder.build();
    }

    // Refreshes the cached free-memory reading once every 7003803 calls.
    public static int sampleFreeMemory() {
        // The phase is taken before the increment, so the first call samples; calls 0, 7003803 and
        // 14007606 read the runtime and the rest return the cache.
        int phase = callCount % 7003803;
        callCount++;
        if (phase != 0) {
            return freeMemory;
        }
        // The long reading is narrowed to int, keeping only its low 32 bits.
        return freeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
