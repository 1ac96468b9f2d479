package com.stripe.batchdispatcher.orchestrator

import com.stripe.batchdispatcher.collectors.CollectorConfiguration
import com.stripe.batchdispatcher.schedulers.SchedulerConfiguration

/** The orchestrator's limits and interval at one moment. */
internal data class OrchestratorContextSnapshot(
    override val maxBatchBytes: Long,
    override val maxEntryBytes: Long,
    override val maxFileBytes: Long,
    override val pruneFileBytes: Long,
    override val schedulerIntervalMillis: Long,
    override val maxLogAgeDays: Int,
) : CollectorConfiguration, SchedulerConfiguration
