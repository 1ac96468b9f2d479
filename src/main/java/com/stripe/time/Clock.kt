package com.stripe.time

/** The SDK's source of the current time. */
interface Clock
