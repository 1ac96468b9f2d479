package com.stripe.stripeterminal.external.models

import android.annotation.SuppressLint
import com.stripe.stripeterminal.external.json.PaymentMethodUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Card-present details of a SetupAttempt.
 *
 */
@Serializable
@SuppressLint("BanSerializableUsage")
data class SetupAttemptCardPresentDetails(
    /** The encoded EMV authorization data. */
     val emvAuthData: String? = null,

    @SerialName("generatedCard")
    @Serializable(with = PaymentMethodUnionSerializer::class)
    internal val generatedCardUnion: PaymentMethodUnion? = null
) : java.io.Serializable {
    /** The payment method ID for the generated card. */
    val generatedCard: String? get() = generatedCardUnion?.id

    /** The payment method for the generated card. */
    val generatedCardExpanded: PaymentMethod? get() =
        (generatedCardUnion as? PaymentMethodUnion.Expanded)?.paymentMethod

    // emvAuthData is always masked
    override fun toString(): String =
        "SetupAttemptCardPresentDetails(emvAuthData=\u2588\u2588, generatedCardUnion=$generatedCardUnion)"
}
