package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DeviceType

/** A Tap to Pay reader is activated with the account's connection token before it reports connected. */
val ConnectionConfiguration.requiresActivation: Boolean
    get() = when (this) {
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> true
    }

/** Readers that take a payment before they connect (handed-off apps) need it set up first; a Tap to Pay reader doesn't. */
val ConnectionConfiguration.requiresProcessingBeforeConnect: Boolean
    get() = when (this) {
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> false
    }

val ConnectionConfiguration.supportsAutoReconnect: Boolean
    get() = when (this) {
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> autoReconnectOnUnexpectedDisconnect
    }

object DeviceTypeExtensions {
    /** A card reader paired with the phone, as opposed to the phone itself. */
    val DeviceType.isMposDevice: Boolean
        get() = this == DeviceType.BBPOS_MPOS_READER

    /** None of the device types here is a Shopify-branded reader. */
    val DeviceType.isShopifyDevice: Boolean
        get() = false
}
