/*
 * Holds the request and response identifier sets and the request builder that a component works
 * with, and passes the context to the base component. A static helper returns a cached process
 * uptime. The helper re-reads the system clock on the first call and then once per fixed number of
 * calls.
 */
package com.s.component;

import android.os.SystemClock;

import com.s.context.ComponentContext;
import com.s.core.Component;
import com.s.message.RequestBuilder;
import com.s.message.RequestIdentifiers;

public final class RequestComponent extends Component {
    public static int callCount;
    public static int uptime;
    public int status;
    public RequestIdentifiers requestIdentifiers;
    public ResponseIdentifiers responseIdentifiers;
    RequestBuilder requestBuilder;

    public RequestComponent(ComponentContext context, RequestIdentifiers requestIdentifiers, ResponseIdentifiers responseIdentifiers, RequestBuilder requestBuilder) {
        super(context);
        this.requestIdentifiers = requestIdentifiers;
        this.responseIdentifiers = responseIdentifiers;
        this.requestBuilder = requestBuilder;
    }

    // Refreshes the cached uptime once every 8751723 calls.
    public static int cachedUptime() {
        int remainder = callCount % 8751723;
        callCount++;
        if (remainder != 0) {
            return uptime;
        }
        // Uptime in milliseconds is narrowed to int, so the cached value wraps negative after
        // about 24.8 days of uptime.
        return uptime = (int) SystemClock.uptimeMillis();
    }
}
