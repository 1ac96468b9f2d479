/*
 * Pauses for the shared device-busy retry delay; cancelling the coroutine interrupts the wait.
 */
package com.stripe.core.bbpos.hardware

import kotlinx.coroutines.delay

internal suspend fun delayDeviceBusyRetry() {
    delay(DefaultReaderInfoFetcher.DEVICE_BUSY_RETRY_DELAY)
}
