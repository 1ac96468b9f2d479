package com.stripe.hardware.reactive

import com.stripe.loggingmodels.Outcome
import kotlin.time.TimedValue
import kotlinx.coroutines.flow.StateFlow

/** What the reader reports about itself. */
data class ReaderInfo(
    val serialNumber: String?,
    val firmwareVersion: String?,
    val batteryLevel: Int?,
    val buzzerVolume: Int?,
)

interface ReaderInfoFetcher {
    /** The last reader info fetched, or null. */
    val readerInfo: StateFlow<ReaderInfo?>

    suspend fun fetchReaderInfo(): Result<ReaderInfo>
}

interface MutableReaderInfoFetcher {
    fun updateCachedBuzzerVolume(volume: Int)
}

/** Records how the reader's requests went. */
interface ReaderInfoHealthLogger {
    fun onEvent(event: Event)

    sealed interface Event {
        /** One request for the reader's info, timed. */
        class RequestReaderInfo(timed: TimedValue<Result<ReaderInfo>>) : Event {
            val durationMillis: Long = timed.duration.inWholeMilliseconds
            val outcome: Outcome = if (timed.value.isSuccess) Outcome.Ok else Outcome.Error
        }
    }
}
