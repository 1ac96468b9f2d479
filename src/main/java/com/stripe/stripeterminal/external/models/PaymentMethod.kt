package com.stripe.stripeterminal.external.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A payment method as the payments API returns it when expanded. */
@Serializable
data class PaymentMethod(val id: String, val type: PaymentMethodType? = null) : java.io.Serializable

/** The kinds of payment method a setup attempt can collect. */
@Serializable
enum class PaymentMethodType {
    @SerialName("card_present") CARD_PRESENT,
    @SerialName("interac_present") INTERAC_PRESENT,
}

/** A payment method field of the payments API: its id alone, or the whole payment method when expanded. */
sealed class PaymentMethodUnion : java.io.Serializable {
    abstract val id: String

    data class Id(override val id: String) : PaymentMethodUnion()

    data class Expanded(val paymentMethod: PaymentMethod) : PaymentMethodUnion() {
        override val id: String get() = paymentMethod.id
    }
}
