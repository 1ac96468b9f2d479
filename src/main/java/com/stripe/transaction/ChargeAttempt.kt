package com.stripe.transaction

/** An attempt to charge the payment. */
sealed interface ChargeAttempt

/** A non-card payment method's attempt that completed, and how. */
data class NonCardPaymentMethodCompletedAttempt(val completionMethod: NonCardPaymentMethodCompletionMethod) : ChargeAttempt

enum class NonCardPaymentMethodCompletionMethod { CUSTOMER_SCANNED, MERCHANT_CONFIRMED }
