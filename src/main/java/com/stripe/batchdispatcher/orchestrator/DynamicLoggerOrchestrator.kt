package com.stripe.batchdispatcher.orchestrator

import com.stripe.batchdispatcher.DEFAULT_DISPATCH_INTERVAL_MILLIS
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.collectors.CollectorConfiguration
import com.stripe.batchdispatcher.schedulers.SchedulerConfiguration
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator.Companion.DEFAULT_MAX_BATCH_BYTES
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator.Companion.DEFAULT_MAX_ENTRY_BYTES
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator.Companion.DEFAULT_MAX_FILE_BYTES
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator.Companion.DEFAULT_MAX_LOG_AGE_DAYS
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator.Companion.DEFAULT_PRUNE_FILE_BYTES
import com.stripe.logwriter.LogWriter
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.atomic
import kotlin.ranges.coerceAtLeast

/**
 * A concrete [LoggerOrchestrator] which self-adjusts the configuration based on the result of network calls.
 *
 * The [Dispatcher] results are received via [onDispatchResult] which track the number of consecutive failures. If the
 * the number of failures has been exceeded, then this orchestrator will reduce the batch sizes resulting in fewer logs
 * for failing network calls.
 *
 * @property adjustmentRate A decimal percentage from 0 to 1 which is used to scale our log batch configuration
 * @property networkErrorCounter A counter for network failure attempts. This should be atomic in the case that another
 * thread may be notifying this class of dispatching results.
 */
internal class DynamicLoggerOrchestrator(logWriter: LogWriter) : LoggerOrchestrator {

    /**
     * Starts at 1, meaning no scaling. In this class it only ever decreases, in steps of
     * DROP_FACTOR, and nothing restores it, not even enableLogger.
     */
    private var adjustmentRate: Float = 1f
    private var maxBatchBytes: Long = DEFAULT_MAX_BATCH_BYTES
    private var maxEntryBytes: Long = DEFAULT_MAX_ENTRY_BYTES
    private var maxFileBytes = DEFAULT_MAX_FILE_BYTES
    private var pruneFileBytes = DEFAULT_PRUNE_FILE_BYTES
    /**
     * This is a val, so enableLogger cannot change the log age limit.
     */
    private val maxLogAgeDays = DEFAULT_MAX_LOG_AGE_DAYS
    private var schedulerIntervalMillis = DEFAULT_DISPATCH_INTERVAL_MILLIS
    private var minimumAdjustmentFactor: Float = MINIMUM_ADJUSTMENT_FACTOR
    private val logWriter: LogWriter
    private val networkErrorCounter: AtomicInt = atomic(0)

    /**
     * Modifies and returns configuration for our [AnalyticsCollector] to write logs.
     *
     * @return A configuration with adjustments made via [adjustmentRate]
     */
    override fun toCollectorConfiguration(): CollectorConfiguration {
        return toOrchestratorContextSnapshot()
    }

    /**
     * Modifies and returns configuration for our [Scheduler] to schedule a request.
     *
     * @return A configuration with adjustments made via [adjustmentRate]
     */
    override fun toSchedulerConfiguration(): SchedulerConfiguration {
        return toOrchestratorContextSnapshot()
    }

    /**
     * Built fresh on every call, so the scaled sizes and interval reflect the rate at that moment.
     * File limits and log age are passed unscaled.
     */
    private fun toOrchestratorContextSnapshot(): OrchestratorContextSnapshot {
        return OrchestratorContextSnapshot(
            adjustedBatchBytes,
            adjustedEntryBytes,
            maxFileBytes,
            pruneFileBytes,
            adjustedIntervalMillis,
            maxLogAgeDays
        )
    }

    /**
     *
     * Receives the results of a dispatching operation. This can be used to reduce/increase batch sizes based on the
     * result. Note that batch sizes should be more conservative for network errors vs client errors or general backend
     * errors.
     *
     * @param dispatchResult A result from a dispatch operation
     */
    override fun onDispatchResult(dispatchResult: Dispatcher.Result) {
        when {
            // Only Retry results whose reason is not NO_NETWORK count toward the threshold.
            // Success resets the count, while other non-retry results and NO_NETWORK retries leave
            // it unchanged.
            dispatchResult !is Dispatcher.Result.Retry ||
                dispatchResult.reason == Dispatcher.Result.RetryReason.NO_NETWORK -> {
                if (dispatchResult == Dispatcher.Result.Success) {
                    networkErrorCounter.value = 0
                }
            }
            else -> {
                // Three failed attempts trigger a reduction of the adjustment rate.
                if (networkErrorCounter.addAndGet(1) >= 3) {
                    // Keep the previous rate for the log message.
                    val oldAdjustmentRate = adjustmentRate
                    // With the default floor the rate goes 1.0, 0.85, 0.7225, 0.614, 0.522, then
                    // 0.5 instead of 0.444. A floor set above the current rate takes effect here,
                    // not when it is configured.
                    adjustmentRate = (oldAdjustmentRate * DROP_FACTOR).coerceAtLeast(minimumAdjustmentFactor)
                    logWriter.d(
                        TAG,
                        "Decreasing by a factory of $DROP_FACTOR. old: $oldAdjustmentRate new: $adjustmentRate"
                    )
                    // Restarting the count means each further drop needs three more counted
                    // retries.
                    networkErrorCounter.value = 0
                }
            }
        }
    }

    companion object {
        /**
         * The factor at which we decrement [adjustmentRate] when [networkErrorCounter] reaches the error threshold.
         */
        const val DROP_FACTOR = 0.85f

        /**
         * Lower bound boundary for batch size adjustments. We do not want to eventually approach zero when
         * [adjustmentRate] is reduced over time.
         */
        const val MINIMUM_ADJUSTMENT_FACTOR = 0.5f

        /**
         * Simple tag for [LogWriter] logging operation
         */
        val TAG = DynamicLoggerOrchestrator::class.simpleName.toString()
    }

    init {
        this.logWriter = logWriter
    }

    override fun enableLogger(
        maximumBatchSizeBytes: Long,
        maximumBatchEntrySizeBytes: Long,
        maximumFileBytes: Long,
        pruneFileBytes: Long,
        schedulerIntervalMillis: Long,
        minAdjustmentRate: Float
    ) {
        // Non-positive values fall back to the defaults.
        maxBatchBytes = if (maximumBatchSizeBytes > 0) {
            maximumBatchSizeBytes
        } else {
            DEFAULT_MAX_BATCH_BYTES
        }
        maxEntryBytes = if (maximumBatchEntrySizeBytes > 0) {
            maximumBatchEntrySizeBytes
        } else {
            DEFAULT_MAX_ENTRY_BYTES
        }
        this.schedulerIntervalMillis = if (schedulerIntervalMillis > 0) {
            schedulerIntervalMillis
        } else {
            DEFAULT_DISPATCH_INTERVAL_MILLIS
        }
        minimumAdjustmentFactor = if (minAdjustmentRate > 0) {
            minAdjustmentRate
        } else {
            MINIMUM_ADJUSTMENT_FACTOR
        }
        maxFileBytes = if (maximumFileBytes > 0) {
            maximumFileBytes
        } else {
            DEFAULT_MAX_FILE_BYTES
        }

        this.pruneFileBytes = if (pruneFileBytes > 0) {
            pruneFileBytes
        } else {
            DEFAULT_PRUNE_FILE_BYTES
        }
    }

    /**
     * Scales in Float and truncates toward zero. With the default 3,145,728 batch bytes, rate 0.85
     * gives about 2,673,868 and the floor 0.5 gives 1,572,864.
     */
    private fun Long.toScaledLong(): Long {
        return (this.toFloat() * adjustmentRate).toLong()
    }

    private val adjustedBatchBytes: Long
        get() = maxBatchBytes.toScaledLong()

    private val adjustedEntryBytes: Long
        get() = maxEntryBytes.toScaledLong()

    /**
     * The interval uses the same rate, so a lower rate also shortens the dispatch interval. At 0.5
     * it is halved.
     */
    private val adjustedIntervalMillis: Long
        get() = schedulerIntervalMillis.toScaledLong()
}
