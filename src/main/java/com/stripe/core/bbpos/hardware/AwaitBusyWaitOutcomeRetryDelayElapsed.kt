/*
 * Returns the RetryDelayElapsed outcome whatever its Unit argument; the body makes no suspending
 * call.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.BusyWaitOutcome

import kotlin.Unit

internal suspend fun awaitBusyWaitOutcomeRetryDelayElapsed(
    unused: Unit,
): BusyWaitOutcome = BusyWaitOutcome.RetryDelayElapsed
