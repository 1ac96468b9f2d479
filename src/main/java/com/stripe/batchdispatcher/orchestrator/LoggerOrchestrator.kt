package com.stripe.batchdispatcher.orchestrator

import com.stripe.batchdispatcher.DEFAULT_DISPATCH_INTERVAL_MILLIS
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.collectors.CollectorConfiguration
import com.stripe.batchdispatcher.schedulers.SchedulerConfiguration
import com.stripe.logwriter.LogWriter

/**
 * An interface for self-orchestrating logger configurations and taking actions based on network results.
 *
 * A self-orchestrating mechanism can observe the behaviour of the Logger and make adjustments accordingly to provide a
 * more dynamic approach to logging.
 */
interface LoggerOrchestrator {
    /**
     * Called when the sdk attempts to enable the logger
     *
     * @param maximumBatchSizeBytes           maximum batch size the logging sdk collection can have.
     * @param maximumBatchEntrySizeBytes      maximum size of each log entry allowed by the sdk.
     * @param maximumFileBytes                maximum file size sdk allowed to become before we attempt to prune.
     * @param pruneFileBytes                  pruning strategy size limit which sdk should delete old logs until it reaches.
     * @param schedulerIntervalMillis         interval at which sdk minimum scheduler should try to dispatch.
     * @param minAdjustmentRate               if set to any number between 0 and 1, logging sdk will adjust the
     * configurations based its self orchestration.
     */
    fun enableLogger(
        maximumBatchSizeBytes: Long = DEFAULT_MAX_BATCH_BYTES,
        maximumBatchEntrySizeBytes: Long = DEFAULT_MAX_ENTRY_BYTES,
        maximumFileBytes: Long = DEFAULT_MAX_FILE_BYTES,
        pruneFileBytes: Long = DEFAULT_PRUNE_FILE_BYTES,
        schedulerIntervalMillis: Long = DEFAULT_DISPATCH_INTERVAL_MILLIS,
        minAdjustmentRate: Float = DynamicLoggerOrchestrator.MINIMUM_ADJUSTMENT_FACTOR
    ) {
    }

    /**
     * Modifies and returns configuration for our [AnalyticsCollector] to write logs.
     * @return A configuration with adjustments made based on [LoggerOrchestrator] implementation
     */
    fun toCollectorConfiguration(): CollectorConfiguration

    /**
     * Modifies and returns configuration for our [Scheduler] to schedule a request.
     *
     * @return A configuration with adjustments made based on [LoggerOrchestrator] implementation
     */
    fun toSchedulerConfiguration(): SchedulerConfiguration

    /**
     * Receives the results of a dispatching operation. This can be used to reduce/increase batch sizes based on the
     * result. Note that batch sizes should be more conservative for network errors vs client errors or general backend
     * errors.
     *
     * @param dispatchResult A result from a dispatch operation
     */
    fun onDispatchResult(dispatchResult: Dispatcher.Result) {}

    /**
     * Sizes are in bytes: batch 3,145,728, file 33,554,432, prune 31,457,280 and entry 1,048,576.
     * Pruning therefore deletes down to 2 MiB below the file limit. The default minAdjustmentRate
     * of enableLogger, 0.5, matches DynamicLoggerOrchestrator.MINIMUM_ADJUSTMENT_FACTOR.
     */
    companion object {

        /**
         * Default max logs batch size at one go.
         */
        const val DEFAULT_MAX_BATCH_BYTES = 3 * 1024 * 1024L

        /**
         * Default maximum file size SDK try save before attempting prune.
         */
        const val DEFAULT_MAX_FILE_BYTES = 32 * 1024 * 1024L

        /**
         * Default pruning file size SDK will always try accomplish by removing old file.
         */
        const val DEFAULT_PRUNE_FILE_BYTES = DEFAULT_MAX_FILE_BYTES - 2 * 1024 * 1024L

        /**
         * Default maximum size of single entry offered to SDK for.
         * Also default for maximum size of serialized entry SDK will try to save.
         */
        const val DEFAULT_MAX_ENTRY_BYTES = 1 * 1024 * 1024L

        /**
         * Default maximum age of logs, in days.
         */
        const val DEFAULT_MAX_LOG_AGE_DAYS = 31

        /**
         * Retrieves a [DynamicLoggerOrchestrator] implementation for log writing
         *
         * @param logWriter The [LogWriter] required by [DynamicLoggerOrchestrator]
         * @return An orchestrator for dynamic adjustment of the logger
         */
        fun getDynamicLoggerOrchestrator(logWriter: LogWriter): LoggerOrchestrator {
            // Each call creates a separate instance, so its adjustment rate and failure count are
            // not shared with orchestrators obtained earlier. The interface's own enableLogger and
            // onDispatchResult do nothing, so an implementation that does not override them
            // ignores configuration and dispatch results.
            return DynamicLoggerOrchestrator(logWriter)
        }
    }
}
