package com.stripe.stripeterminal.external.models

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about the payment method collected by this SetupAttempt.
 *
 */
@Serializable
@SuppressLint("BanSerializableUsage")
data class SetupAttemptPaymentMethodDetails(
    /** The type of payment method associated with this SetupAttempt. */
    val type: PaymentMethodType? = null,
    /** Details of a card-present payment method. */
    @SerialName("cardPresent")
    val cardPresentDetails: SetupAttemptCardPresentDetails? = null,
    /** Details of an Interac-present payment method. */
    @SerialName("interacPresent")
    val interacPresentDetails: SetupAttemptCardPresentDetails? = null
) : java.io.Serializable
