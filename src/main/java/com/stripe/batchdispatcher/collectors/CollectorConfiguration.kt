package com.stripe.batchdispatcher.collectors

/**
 * The size limits that the collector and the dispatchers keep, in bytes: a batch, one entry, the queue before it is
 * pruned and the queue after pruning.
 */
interface CollectorConfiguration {
    val maxBatchBytes: Long
    val maxEntryBytes: Long
    val maxFileBytes: Long
    val pruneFileBytes: Long
    val maxLogAgeDays: Int
}
