/*
 * ReaderFailedFlow uses this collector to wrap each upstream exception in a ReaderFailed event for
 * the downstream collector.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.status.ReaderException

import kotlinx.coroutines.flow.FlowCollector

internal class ReaderFailedMapCollector<T>(
    private val collector: FlowCollector<ReaderInfoSdkEvent.ReaderFailed>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is unchecked here; a value that is not a ReaderException throws ClassCastException and
        // nothing is forwarded.
        val readerException = value as ReaderException
        collector.emit(ReaderInfoSdkEvent.ReaderFailed(readerException))
    }
}
