/*
 * Drops each upstream value and forwards a DeviceBusy event in its place, so any flow can signal
 * busy downstream.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher.ReaderInfoSdkEvent

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceBusyMapCollector<T>(
    private val collector: FlowCollector<ReaderInfoSdkEvent.DeviceBusy>,
) : FlowCollector<T> {

    /**
     * Emits one DeviceBusy per upstream value: three source emissions give three DeviceBusy
     * events.
     */
    override suspend fun emit(value: T) {
        collector.emit(ReaderInfoSdkEvent.DeviceBusy)
    }
}
