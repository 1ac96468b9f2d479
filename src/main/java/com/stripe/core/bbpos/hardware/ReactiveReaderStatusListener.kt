package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.status.ReaderException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Asks the reader for its info; the answer comes through [ReactiveReaderStatusListener]. */
interface ReaderInfoController {
    fun requestReaderInfo()
}

interface CacheClearingReaderInfoFetcher {
    suspend fun awaitRefreshWithRetryClearsCacheOnFailure(retries: Int): Result<ReaderInfo>
}

/** The reader stayed busy for the whole fetch. */
class ReaderInfoDeviceBusyException : Exception("The reader stayed busy")

/**
 * The reader's answers as flows: its info, its failures and its busy signals, to whoever collects at the time.
 */
class ReactiveReaderStatusListener : DeviceListenerWrapper {
    private val readerInfos = MutableSharedFlow<ReaderInfo>(extraBufferCapacity = BUFFER)
    private val readerExceptions = MutableSharedFlow<ReaderException>(extraBufferCapacity = BUFFER)
    private val deviceBusy = MutableSharedFlow<Unit>(extraBufferCapacity = BUFFER)

    val readerInfoFlow: Flow<ReaderInfo> = readerInfos
    val readerExceptionFlow: Flow<ReaderException> = readerExceptions
    val readerDeviceBusyFlow: Flow<Unit> = deviceBusy

    override fun onReturnReaderInfo(readerInfo: ReaderInfo) {
        readerInfos.tryEmit(readerInfo)
    }

    override fun onReaderError(exception: ReaderException) {
        readerExceptions.tryEmit(exception)
    }

    override fun onDeviceBusy() {
        deviceBusy.tryEmit(Unit)
    }

    private companion object {
        const val BUFFER = 16
    }
}
