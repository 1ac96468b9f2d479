/*
 * Wraps the given SDK event in a new BusyWaitOutcome.SdkEvent and returns it unchanged otherwise.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.BusyWaitOutcome
import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

internal suspend fun awaitBusyWaitOutcomeSdkEvent(
    event: ReaderInfoSdkEvent,
): BusyWaitOutcome = BusyWaitOutcome.SdkEvent(event)
