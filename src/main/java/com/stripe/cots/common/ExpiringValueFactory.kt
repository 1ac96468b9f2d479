package com.stripe.cots.common

import com.stripe.time.Clock
import kotlinx.coroutines.CoroutineScope

/** Makes values that expire after a time, on the app's scope and clock. */
class ExpiringValueFactory(private val appScope: CoroutineScope, private val clock: Clock)
