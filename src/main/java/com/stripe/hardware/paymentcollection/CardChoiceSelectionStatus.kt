package com.stripe.hardware.paymentcollection

/** Whether the cardholder may choose the application of a card with several, and whether they chose already. */
sealed interface CardChoiceSelectionStatus {
    data object Disabled : CardChoiceSelectionStatus
    data object Available : CardChoiceSelectionStatus
    /** The cardholder chose with the choice button. */
    data object Chosen : CardChoiceSelectionStatus
}

val CardChoiceSelectionStatus.isCardChoiceSelectionEnabled: Boolean
    get() = this != CardChoiceSelectionStatus.Disabled

fun CardChoiceSelectionStatus.canSelectApplication(): Boolean = this == CardChoiceSelectionStatus.Available

sealed interface PinEntryStatus {
    data object Requested : PinEntryStatus
    data object Completed : PinEntryStatus
    /** The cardholder asked to pick another application from the PIN screen. */
    data object ReselectApplication : PinEntryStatus
}

enum class PaymentCollectionResultType { SUCCESS, DECLINED, FAILED }
