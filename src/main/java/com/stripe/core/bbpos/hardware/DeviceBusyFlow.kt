/*
 * Turns any source flow into a stream of device-busy events, one event per source value, with the
 * values themselves discarded.
 */
package com.stripe.core.bbpos.hardware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把上游的每個值都對應成一個 [DefaultReaderInfoFetcher.ReaderInfoSdkEvent.DeviceBusy] 事件再送出。
 */
internal class DeviceBusyFlow(private val source: Flow<Any?>) :
    Flow<DefaultReaderInfoFetcher.ReaderInfoSdkEvent.DeviceBusy> {
    override suspend fun collect(
        collector: FlowCollector<DefaultReaderInfoFetcher.ReaderInfoSdkEvent.DeviceBusy>,
    ) {
        // Each collect call collects the source again, and its completion or failure ends this
        // flow.
        source.collect { _ ->
            collector.emit(DefaultReaderInfoFetcher.ReaderInfoSdkEvent.DeviceBusy)
        }
    }
}
