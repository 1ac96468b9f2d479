package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.CardChoiceSelectionStatus
import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.surchargeconsent.SurchargeConfirmData
import com.stripe.transaction.ChargeAttempt
import com.stripe.transaction.PaymentCollectionDeviceCapability

/**
 * A payment collection's state as its loggers read it: the card's application selection and confirmation, how the
 * collection ended, and a non-card payment method's attempt.
 */
data class PaymentCollectionData(
    val cardChoiceSelectionStatus: CardChoiceSelectionStatus = CardChoiceSelectionStatus.Disabled,
    val userPaymentConfirmationStatus: UserPaymentConfirmationStatus = UserPaymentConfirmationStatus.NotRequested,
    val pinEntryStatus: PinEntryStatus? = null,
    val selectedApplicationIndex: Int? = null,
    val readMethod: ReadMethod? = null,
    val sposGirocardEnabled: Boolean = false,
    val sposCartesBancairesEnabled: Boolean = false,
    val isCancelled: Boolean = false,
    val cancelReason: CancelReason? = null,
    val isTimedOut: Boolean = false,
    /** The reader's result for the card transaction, once it has one. */
    val hardwareTransactionResult: PaymentCollectionResultType? = null,
    val collectionResultType: PaymentCollectionResultType? = null,
    val selectedNonCardPaymentMethod: NonCardPaymentMethod? = null,
    val chargeAttempt: ChargeAttempt? = null,
    val transactionType: TransactionType = TransactionType.CHARGE,
    /** The amount collected, in the currency's smallest unit. */
    val amount: Long? = null,
    val surchargeConfirmData: SurchargeConfirmData? = null,
    val deviceCapability: PaymentCollectionDeviceCapability = PaymentCollectionDeviceCapability(emptySet(), false),
)

/** How the card was read. */
enum class ReadMethod { CONTACT, CONTACTLESS, SWIPE }

val PaymentCollectionData.isContactTransaction: Boolean
    get() = readMethod == ReadMethod.CONTACT

fun PaymentCollectionData.hasSelectedApplication(): Boolean = selectedApplicationIndex != null

/** Where the cardholder's confirmation of the payment stands. */
sealed interface UserPaymentConfirmationStatus {
    data object NotRequested : UserPaymentConfirmationStatus
    data object ApplicationSelectionRequested : UserPaymentConfirmationStatus
    data object ChangeApplication : UserPaymentConfirmationStatus
    data object Completed : UserPaymentConfirmationStatus
}

enum class CancelReason { MERCHANT_CANCELLED, HARDWARE_CANCELLED, CUSTOMER_CANCELLED }

/** A payment method that is not a card (paid by scanning a code). */
enum class NonCardPaymentMethod { WECHAT_PAY, PAYNOW }
