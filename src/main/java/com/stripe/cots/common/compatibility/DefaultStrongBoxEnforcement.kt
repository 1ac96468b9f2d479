package com.stripe.cots.common.compatibility

import com.stripe.core.device.BuildValues

/** Whether the device must keep the tap-to-pay keys in StrongBox, from its build values. */
class DefaultStrongBoxEnforcement(private val buildValues: BuildValues)
