package com.stripe.paymentcollection.surchargeconsent

/** A surcharge the cardholder is asked to accept: its amount, the notice shown, and where the consent stands. */
data class SurchargeConfirmData(
    val amountSurcharge: Long,
    val surchargeConsentNotice: String?,
    val surchargeConsentState: SurchargeConsentState?,
)

/** Where the cardholder's consent to a surcharge stands. */
sealed interface SurchargeConsentState {
    data object ConsentNotRequested : SurchargeConsentState
    data object ConsentPending : SurchargeConsentState
    data class Completed(val result: SurchargeConsentResult) : SurchargeConsentState
}

/** How a surcharge consent ended. */
enum class SurchargeConsentResult { Accepted, Declined, Timeout, CardRemoved, Canceled, Unknown, InvalidState, RestartNotAllowed, Error }
