package com.stripe.batchdispatcher.schedulers

interface SchedulerConfiguration {
    val schedulerIntervalMillis: Long
}
