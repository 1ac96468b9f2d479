/*
 * Runs a fetch over one shared event channel in two stages: the fetcher first waits for an opening
 * event, then processes it and the rest of the channel within the calling scope.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * 等待第一個 SDK 事件；等不到就回傳逾時失敗，否則從該事件開始處理後續事件。
 */
internal suspend fun CoroutineScope.awaitReaderInfoResult(
    fetcher: DefaultReaderInfoFetcher,
    events: ReceiveChannel<DefaultReaderInfoFetcher.ReaderInfoSdkEvent>,
): Result<ReaderInfo> {
    val initialEvent = fetcher.awaitInitialSdkEvent(events)
        ?: return fetcher.fetchTimeoutFailure()
    return fetcher.processSdkEvents(
        this,
        initialEvent,
        events,
    )
}
