/*
 * Fetches reader info from the reader and caches the latest result in a state flow. A fetch sends
 * a request through the controller, then listens on a channel merged from the status listener's
 * info, exception and device-busy flows. A busy signal starts a one-second timer that races the
 * next event, and each elapsed timer re-sends the request, up to fifteen times. The first event
 * must arrive within five seconds, and the whole fetch is capped at twenty. Overlapping
 * fetchReaderInfo calls share one in-flight fetch, while the retrying refresh runs its own
 * fetches, logs each one's duration and clears the cache when it gives up.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.MutableReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.hardware.status.ReaderException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.selects.select

class DefaultReaderInfoFetcher(
    private val readerInfoController: ReaderInfoController,
    private val readerStatusListener: ReactiveReaderStatusListener,
    private val readerInfoHealthLogger: ReaderInfoHealthLogger,
    private val scope: CoroutineScope,
) : ReaderInfoFetcher, CacheClearingReaderInfoFetcher, MutableReaderInfoFetcher {

    /**
     * Holds the info from the last successful fetch; null until a fetch succeeds, and reset to
     * null when the retrying refresh fails or the reader stays busy.
     */
    private val _readerInfo = MutableStateFlow<ReaderInfo?>(null)
    override val readerInfo: StateFlow<ReaderInfo?> = _readerInfo.asStateFlow()

    private val inFlightFetchLock = Any()
    /**
     * Shared by overlapping fetchReaderInfo callers; guarded by inFlightFetchLock and reset once
     * its fetch completes.
     */
    private var inFlightFetch: Deferred<Result<ReaderInfo>>? = null

    /**
     * Only patches info that is already cached; when nothing is cached the value stays null and no
     * partial info is created.
     */
    override fun updateCachedBuzzerVolume(volume: Int) {
        _readerInfo.update {
            it?.copy(buzzerVolume = volume)
        }
    }

    override suspend fun fetchReaderInfo(): Result<ReaderInfo> {
        // Reuses the running fetch if there is one, so overlapping callers send one request and
        // get the same result. The fetch runs in the injected scope, so cancelling one awaiting
        // caller does not cancel it for the others.
        val fetch =
            synchronized(inFlightFetchLock) {
                inFlightFetch
                    ?: scope
                        .async { performFetchReaderInfo() }
                        .also { newDeferred ->
                            inFlightFetch = newDeferred
                            newDeferred.invokeOnCompletion {
                                clearInFlightFetch(newDeferred)
                            }
                        }
            }
        return fetch.await()
    }

    /**
     * Clears the slot only if it still holds this exact deferred, so a finishing fetch never
     * removes a newer one started after it.
     */
    private fun clearInFlightFetch(fetch: Deferred<Result<ReaderInfo>>) {
        synchronized(inFlightFetchLock) {
            if (inFlightFetch === fetch) {
                inFlightFetch = null
            }
        }
    }

    /**
     * Requests reader info from the SDK and waits for its outcome, retrying while the device is
     * busy, for at most [MAX_FETCH_DURATION].
     */
    private suspend fun performFetchReaderInfo(): Result<ReaderInfo> =
        coroutineScope {
            // The producer is a child of this scope, so the scope cannot finish until the channel
            // is cancelled in the finally block below.
            val events: ReceiveChannel<ReaderInfoSdkEvent> =
                merge(
                    readerStatusListener.readerInfoFlow
                        .map { readerInfo -> ReaderInfoSdkEvent.ReaderInfoReceived(readerInfo) },
                    readerStatusListener.readerExceptionFlow
                        .map { exception -> ReaderInfoSdkEvent.ReaderFailed(exception) },
                    readerStatusListener.readerDeviceBusyFlow
                        .map { ReaderInfoSdkEvent.DeviceBusy }
                ).produceIn(this)
            try {
                // Let the event producer start collecting before the request is made.
                yield()
                when (val requestFailure = requestReaderInfo().exceptionOrNull()) {
                    null -> {
                        // There are two nested limits. A missing first event within FETCH_TIMEOUT
                        // gives a TimeoutException result. Reaching MAX_FETCH_DURATION, busy
                        // retries included, makes this null, which maps to the device-busy
                        // failure.
                        val result: Result<ReaderInfo>? =
                            withTimeoutOrNull(MAX_FETCH_DURATION) {
                                val firstEvent = awaitInitialSdkEvent(events)
                                    ?: return@withTimeoutOrNull fetchTimeoutFailure()
                                processSdkEvents(this, firstEvent, events)
                            }
                        result ?: deviceBusyTimeoutFailure()
                    }

                    else -> Result.failure(requestFailure)
                }
            } finally {
                events.cancel()
            }
        }

    /**
     * Returns null when no event arrives within FETCH_TIMEOUT.
     */
    internal suspend fun awaitInitialSdkEvent(events: ReceiveChannel<ReaderInfoSdkEvent>): ReaderInfoSdkEvent? =
        withTimeoutOrNull(FETCH_TIMEOUT) { events.receive() }

    internal suspend fun processSdkEvents(
        fetchScope: CoroutineScope,
        firstEvent: ReaderInfoSdkEvent,
        events: ReceiveChannel<ReaderInfoSdkEvent>
    ): Result<ReaderInfo> {
        // With 15 retries and a one-second delay, the busy retries need at least 15 seconds on
        // their own, so the 20-second cap in performFetchReaderInfo can end the wait first.
        var retriesRemaining = MAX_DEVICE_BUSY_RETRIES
        var retryDelayTimer: Deferred<Unit>? = null
        var event = firstEvent
        try {
            while (true) {
                when (val currentEvent = event) {
                    is ReaderInfoSdkEvent.ReaderInfoReceived -> {
                        return readerInfoSuccess(currentEvent.readerInfo)
                    }

                    is ReaderInfoSdkEvent.ReaderFailed -> {
                        return Result.failure(currentEvent.exception)
                    }

                    is ReaderInfoSdkEvent.DeviceBusy -> {
                        // Once retries are spent, later busy events are skipped, and only info, a
                        // reader failure or the outer time cap ends the loop.
                        if (retriesRemaining == 0) {
                            // No retries left; wait for the next SDK event.
                            event = events.receive()
                            continue
                        }
                        // An existing timer is reused, so repeated busy events during the wait do
                        // not restart the one-second delay.
                        val timer = retryDelayTimer ?: fetchScope.async { delay(DEVICE_BUSY_RETRY_DELAY) }.also {
                            retryDelayTimer = it
                        }
                        when (val outcome = awaitBusyWaitOutcome(events, timer)) {
                            is BusyWaitOutcome.SdkEvent -> {
                                event = outcome.event
                            }

                            is BusyWaitOutcome.RetryDelayElapsed -> {
                                // After the timer fires, the request is re-sent and the next event
                                // is awaited with no per-event timeout; only the outer cap bounds
                                // this wait.
                                retryDelayTimer = null
                                retriesRemaining--

                                // Push down into the reader for next attempt
                                requestReaderInfo().exceptionOrNull()?.let { failure ->
                                    return Result.failure(failure)
                                }
                                event = events.receive()
                            }
                        }
                    }
                }
            }
        } finally {
            // Cancels a pending timer on every exit, including a return, an exception or the outer
            // timeout, so no delay job stays in the fetch scope.
            retryDelayTimer?.cancel()
        }
    }

    internal sealed interface BusyWaitOutcome {
        data class SdkEvent(val event: ReaderInfoSdkEvent) : BusyWaitOutcome

        data object RetryDelayElapsed : BusyWaitOutcome
    }

    /**
     * Races the next event against the retry timer; with a null timer only the channel is watched.
     */
    private suspend fun awaitBusyWaitOutcome(
        events: ReceiveChannel<ReaderInfoSdkEvent>,
        retryDelayTimer: Deferred<Unit>?
    ): BusyWaitOutcome =
        select {
            events.onReceive { event -> BusyWaitOutcome.SdkEvent(event) }
            if (retryDelayTimer != null) {
                retryDelayTimer.onAwait { BusyWaitOutcome.RetryDelayElapsed }
            }
        }

    /**
     * A fetch writes new info into the cache only here.
     */
    private fun readerInfoSuccess(readerInfo: ReaderInfo): Result<ReaderInfo> {
        _readerInfo.value = readerInfo
        return Result.success(readerInfo)
    }

    /**
     * Turns a thrown controller error into a failure result, so callers can return it rather than
     * let it propagate.
     */
    private fun requestReaderInfo(): Result<Unit> =
        runCatching {
            readerInfoController.requestReaderInfo()
        }

    internal sealed interface ReaderInfoSdkEvent {
        data class ReaderInfoReceived(val readerInfo: ReaderInfo) : ReaderInfoSdkEvent

        data class ReaderFailed(val exception: ReaderException) : ReaderInfoSdkEvent

        data object DeviceBusy : ReaderInfoSdkEvent
    }

    /**
     * With FETCH_TIMEOUT at 5 seconds, the message reads "Timed out after 5 seconds".
     */
    internal fun fetchTimeoutFailure(): Result<ReaderInfo> =
        Result.failure(
            TimeoutException("Timed out after ${FETCH_TIMEOUT.inWholeSeconds} seconds")
        )

    private fun deviceBusyTimeoutFailure(): Result<ReaderInfo> =
        Result.failure(
            ReaderInfoDeviceBusyException()
        )

    /**
     * Fetch reader info up to [retries] times, using [readerInfoHealthLogger] to log each attempt.
     *
     * Stops early on success or on [ReaderInfoDeviceBusyException]. The cached reader info is
     * cleared on [ReaderInfoDeviceBusyException] and when the final attempt fails.
     */
    override suspend fun awaitRefreshWithRetryClearsCacheOnFailure(retries: Int): Result<ReaderInfo> {
        // Runs retries - 1 attempts here and one final attempt below. Each attempt calls
        // performFetchReaderInfo directly and so bypasses the shared in-flight fetch. For retries
        // = 3, attempts 0 and 1 run in the loop with a 500 ms pause only after attempt 0, and the
        // final attempt follows at once. For retries of 1 or less the loop is skipped and a single
        // attempt runs.
        repeat(retries - 1) { attempt ->
            val result = fetchReaderInfoLoggingHealth()
            if (result.isSuccess) {
                return result
            } else if (result.exceptionOrNull() is ReaderInfoDeviceBusyException) {
                // Clear the cached reader info
                _readerInfo.update { null }
                return result
            } else if (attempt < retries - 2) {
                // Don't delay after the last iteration
                delay(RETRY_DELAY_MS)
            }
        }
        return fetchReaderInfoLoggingHealth().also { result ->
            result.onFailure {
                // Clear the cached reader info
                _readerInfo.update { null }
            }
        }
    }

    private suspend fun fetchReaderInfoLoggingHealth(): Result<ReaderInfo> {
        // Times the complete fetch, busy retries and timeouts included, and passes the duration
        // with the result to the health logger whether the fetch succeeded or failed.
        val timed = measureTimedValue { performFetchReaderInfo() }
        readerInfoHealthLogger.onEvent(ReaderInfoHealthLogger.Event.RequestReaderInfo(timed))
        return timed.value
    }

    companion object {
        internal const val MAX_DEVICE_BUSY_RETRIES = 15

        private const val RETRY_DELAY_MS = 500L

        /**
         * Pause after a busy signal before the request is re-sent.
         */
        val DEVICE_BUSY_RETRY_DELAY = 1.seconds

        /**
         * Maximum time to wait for an active reader-info fetch from request to terminal outcome,
         * including all DeviceBusy retries.
         */
        val MAX_FETCH_DURATION = 20.seconds

        /**
         * Maximum time to wait for the first SDK event after a request.
         */
        val FETCH_TIMEOUT = 5.seconds
    }
}
