package com.stripe.stripeterminal.internal.common.log

import com.stripe.logging.terminal.log.LoggerFactory

/** Reports the errors the SDK's parts meet to its log. */
class ErrorReporter(loggerFactory: LoggerFactory) {
    private val logger = loggerFactory.create("ErrorReporter")

    fun reportError(error: Throwable) = logger.e(error)
}
