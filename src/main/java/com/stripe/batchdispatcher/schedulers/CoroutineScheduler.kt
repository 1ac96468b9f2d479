package com.stripe.batchdispatcher.schedulers

import com.stripe.batchdispatcher.Scheduler
import com.stripe.logwriter.LogWriter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val TAG = CoroutineScheduler::class.simpleName.toString()

/**
 * A coroutine implementation for a [Scheduler]. this class uses a delay job to schedule the dispatch process if no job
 * is already performing that [workScope].
 */
class CoroutineScheduler(private val workScope: CoroutineScope, private val logWriter: LogWriter) : Scheduler {
    private var job: Job? = null
    private val lock = Mutex()

    /**
     * Coordinates the scheduling process for this [Scheduler] for the next dispatch opportunity.
     *
     * @param schedulerConfiguration The configuration on how to schedule the next dispatching attempt.
     * @param callback A callback to send a flush event to the [Dispatcher].
     */
    override fun scheduleNext(
        schedulerConfiguration: SchedulerConfiguration,
        callback: Scheduler.Callback
    ) {
        // Returns at once. The mutex serializes the active-job check, so at most one delay job is
        // pending.
        workScope.launch {
            lock.withLock {
                if (job?.isActive == true) {
                    logWriter.w(TAG, "Already scheduled, not scheduling again.")
                    return@launch
                }

                job = launchDelayJob(schedulerConfiguration, callback)
            }
        }
    }

    private fun launchDelayJob(
        schedulerConfiguration: SchedulerConfiguration,
        callback: Scheduler.Callback
    ): Job {
        return workScope.launch {
            try {
                delay(schedulerConfiguration.schedulerIntervalMillis)
                // The field is cleared before flush so that a scheduleNext made during the flush
                // is not rejected as already scheduled while this job is still active.
                lock.withLock { job = null }
                callback.flush()
            } catch (e: CancellationException) {
                logWriter.v(TAG, "Cancelled scheduled dispatch.")
            }
        }
    }
}
