package com.stripe.logging.terminal.log

import java.util.UUID

/** The trace session that the SDK's logs of one reader are grouped under. */
class TraceManager {
    @Volatile
    var sessionId: String? = null
        private set

    fun startSession(key: String?) {
        sessionId = "${key ?: "reader"}-${UUID.randomUUID()}"
    }
}
