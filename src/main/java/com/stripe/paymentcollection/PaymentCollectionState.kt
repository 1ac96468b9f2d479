package com.stripe.paymentcollection

/** The states of a payment collection. */
enum class PaymentCollectionState { FINISHED, CANCEL }
