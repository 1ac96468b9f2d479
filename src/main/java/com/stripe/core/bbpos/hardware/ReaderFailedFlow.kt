/*
 * Adapts a flow of reader exceptions into reader-failure events. Each collect call starts a new
 * collection of the source and passes every value through ReaderFailedMapCollector to the
 * downstream collector. Nothing is buffered, so emission order and backpressure follow the source.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.status.ReaderException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ReaderException from the source flow to a ReaderFailed event.
internal class ReaderFailedFlow(
    private val source: Flow<ReaderException>,
) : Flow<ReaderInfoSdkEvent.ReaderFailed> {

    override suspend fun collect(
        collector: FlowCollector<ReaderInfoSdkEvent.ReaderFailed>,
    ) {
        source.collect(ReaderFailedMapCollector(collector))
    }
}
