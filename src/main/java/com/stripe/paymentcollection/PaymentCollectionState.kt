package com.stripe.paymentcollection

/** The states of a payment collection. */
enum class PaymentCollectionState { SURCHARGE_CONSENT, ONLINE_AUTHORIZATION, FINISHED, CANCEL, TIMEOUT }
