package com.stripe.hardware.paymentcollection

/** What a payment collection is for. */
enum class TransactionType {
    CHARGE,
    REFUND,
    SETUP,
    REUSABLE_CARD,
    MAGSTRIPE_PASSTHROUGH,
    GIFT_CARD,
    NFC_UID_PASSTHROUGH,
    STRONG_CUSTOMER_AUTHENTICATION,
}
