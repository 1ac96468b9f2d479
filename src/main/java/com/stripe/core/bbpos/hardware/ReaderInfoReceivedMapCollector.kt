/*
 * ReaderInfoReceivedFlow uses this collector to wrap each upstream ReaderInfo in a
 * ReaderInfoReceived event before passing it on.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.reactive.ReaderInfo

import kotlinx.coroutines.flow.FlowCollector

internal class ReaderInfoReceivedMapCollector<T>(
    private val collector: FlowCollector<ReaderInfoSdkEvent.ReaderInfoReceived>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked against T; a non-ReaderInfo value throws ClassCastException before
        // anything is emitted.
        val readerInfo = value as ReaderInfo
        collector.emit(ReaderInfoSdkEvent.ReaderInfoReceived(readerInfo))
    }
}
