/*
 * Suspends until the channel yields its next event and returns it; receive throws if the channel
 * is closed first.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun awaitInitialSdkEvent(
    events: ReceiveChannel<ReaderInfoSdkEvent>,
): ReaderInfoSdkEvent = events.receive()
