/*
 * Builds request messages that carry an empty payload and are addressed from the primary
 * identifier of the stored identifier set to a recipient the caller chooses. Each message uses the
 * message type held by the base builder. A static helper caches the process start uptime,
 * refreshing it on the first call and then once per fixed number of calls.
 */
package com.s.message;

import com.s.builder.MessageBuilder;
import com.core.ids.Identifier;
import com.s.protocol.EmptyPayload;
import com.core.message.Message;

public final class RequestBuilder extends MessageBuilder {
    public static int startUptime;
    public static int callCount;
    private RequestIdentifiers identifiers;

    public RequestBuilder(RequestIdentifiers identifiers, Identifier type) {
        super(type);
        this.identifiers = identifiers;
    }

    public final Message buildRequest(Identifier recipient) {
        com.core.message.MessageBuilder envelope = new com.core.message.MessageBuilder();
        envelope.sender = this.identifiers.primary();
        envelope.receiver = recipient;
        envelope.messageId = this.messageType;
        envelope.payload = new EmptyPayload();
        return envelope.build();
    }

    // Refreshes the cached start uptime once every 5485697 calls.
    public static int cachedStartUptime() {
        int remainder = callCount % 5485697;
        callCount++;
        if (remainder != 0) {
            return startUptime;
        }
        // The start uptime is narrowed to int before it is cached.
        return startUptime = (int) android.os.Process.getStartUptimeMillis();
    }
}
