/*
 * Turns a flow of reader info into ReaderInfoReceived events. Collecting it collects the source
 * again each time, and ReaderInfoReceivedMapCollector wraps every value in turn. Values reach the
 * downstream collector in source order, one event per source item.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent
import com.stripe.hardware.reactive.ReaderInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ReaderInfo from the source flow to a ReaderInfoReceived event.
internal class ReaderInfoReceivedFlow(
    private val source: Flow<ReaderInfo>,
) : Flow<ReaderInfoSdkEvent.ReaderInfoReceived> {

    override suspend fun collect(
        collector: FlowCollector<ReaderInfoSdkEvent.ReaderInfoReceived>,
    ) {
        source.collect(ReaderInfoReceivedMapCollector(collector))
    }
}
