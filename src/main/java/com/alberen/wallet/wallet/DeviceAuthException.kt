package com.alberen.wallet.wallet

/** Typed challenge→sign→session auth exception. */
class DeviceAuthException(
    val error: String,
    val httpCode: Int = 0,
    val retryAfterMs: Long = 0L,
) : RuntimeException(error)
