package com.stripe.transaction

import com.stripe.hardware.ReaderInterface

/**
 * What the collecting device can do: the interfaces it reads cards with, and whether it controls its screen's input
 * itself (a phone) rather than through a reader's hardware.
 */
data class PaymentCollectionDeviceCapability(
    val supportedInterface: Set<ReaderInterface>,
    val directlyControlsScreenInput: Boolean,
)
