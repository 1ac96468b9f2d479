package com.s.callback;

import com.s.error.ErrorCode;

/** Where the host's handlers report a failed card read, with the outcome's data, or a stop. */
public interface ActionSink {
    void fail(ErrorCode code, TagSource data);

    void stop();
}
