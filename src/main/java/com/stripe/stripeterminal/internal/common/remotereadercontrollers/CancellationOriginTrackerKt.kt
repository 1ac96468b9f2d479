package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Wraps a [TerminalException] based on whether the SDK or the reader initiated a cancel
 */
internal fun TerminalException.withSdkCancellationOrigin(
    cancellationOrigin: CancellationOriginTracker
): TerminalException {
    // A reader-side cancel that follows an SDK cancel request is reported as CANCELED, keeping
    // cause and apiError; any other error passes through unchanged.
    return if (cancellationOrigin.isSdkCancellationRequested && errorCode == TerminalErrorCode.CANCELED_BY_READER) {
        TerminalException(
            TerminalErrorCode.CANCELED,
            "Transaction is cancelled by the user.",
            cause,
            apiError
        )
    } else {
        this
    }
}
