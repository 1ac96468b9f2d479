package com.stripe.batchdispatcher

import com.stripe.batchdispatcher.schedulers.SchedulerConfiguration

/** How long the scheduler waits before the next dispatch, unless the orchestrator scales it. */
const val DEFAULT_DISPATCH_INTERVAL_MILLIS = 60_000L

/**
 * Sends the queued records of one type, a batch at a time.
 */
interface Dispatcher {
    /** Prunes the queue to its size limit and sends its oldest batch. */
    suspend fun dispatch(): Result

    sealed interface Result {
        /** The batch was sent (or there was none) and left the queue. */
        data object Success : Result

        /** The batch stays queued for a later dispatch. */
        data class Retry(val reason: RetryReason) : Result

        /** The server refused the batch; it was dropped. */
        data object Failure : Result

        enum class RetryReason { NO_NETWORK, TRANSPORT_ERROR }
    }
}

/**
 * Decides when the next dispatch runs.
 */
interface Scheduler {
    fun scheduleNext(schedulerConfiguration: SchedulerConfiguration, callback: Callback)

    fun interface Callback {
        fun flush()
    }
}

/** The prefix of the surfaces whose database file is plain "batchdispatcher.db". */
internal val NO_PREFIX: String? = null
