/*
 * Records a health-log stage that spans the time a non-card payment method waits on user action,
 * using the USER_ACTION latency category. openLog starts the stage by assigning the event to the
 * builder's non_card_payment_method_action_required field, and closeLog ends it. openLogHelper and
 * closeLogHelper, inherited from StageEventLogHelper, do the event handling. closeLog derives a
 * result and failure reason from the collection data and the next state. It then tags the selected
 * method, the reason and, when present, the completion method.
 */
package com.stripe.paymentcollection.metrics.qr

import com.stripe.hardware.magstripe.MagStripePaymentCollectionAuthority
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.paymentcollection.CancelReason
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.PaymentCollectionState
import com.stripe.paymentcollection.metrics.EndToEndEventLogger
import com.stripe.paymentcollection.metrics.LatencyCategory
import com.stripe.paymentcollection.metrics.NonCardPaymentMethodActionRequiredFailureReason
import com.stripe.paymentcollection.metrics.Result
import com.stripe.paymentcollection.metrics.StageEventLogHelper
import com.stripe.paymentcollection.metrics.toOutcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope
import com.stripe.transaction.NonCardPaymentMethodCompletedAttempt
import com.stripe.transaction.NonCardPaymentMethodCompletionMethod

class NonCardPaymentMethodActionRequiredLogger(
    logger: HealthLogger<
        PaymentCollectionDomain,
        PaymentCollectionDomain.Builder,
        StageScope,
        StageScope.Builder,
    >,
    endToEndEventLogger: EndToEndEventLogger,
    loggerFactory: LoggerFactory,
) : StageEventLogHelper<
    PaymentCollectionDomain,
    PaymentCollectionDomain.Builder,
    StageScope,
    StageScope.Builder,
    >(
    logger,
    "NonCardPaymentMethodActionRequired",
    endToEndEventLogger,
    loggerFactory,
    LatencyCategory.USER_ACTION,
) {

    fun openLog() {
        openLogHelper { event ->
            non_card_payment_method_action_required = event
        }
    }

    fun closeLog(
        data: PaymentCollectionData,
        nextState: PaymentCollectionState,
    ) {
        closeLogHelper(data) { tags ->
            val completedAttempt: NonCardPaymentMethodCompletedAttempt? =
                data.chargeAttempt as? NonCardPaymentMethodCompletedAttempt
            val completionMethod: NonCardPaymentMethodCompletionMethod? =
                completedAttempt?.completionMethod

            // Checks run in order, so reaching FINISHED counts as success even if timed out. A
            // timeout is reported as TIMEOUT even when the next state is CANCEL: isTimedOut true
            // with CANCEL and CUSTOMER_CANCELLED yields FAILURE with TIMEOUT.
            val (result, failureReason) = if (nextState == PaymentCollectionState.FINISHED) {
                Result.SUCCESS to null
            } else if (data.isTimedOut) {
                Result.FAILURE to
                    NonCardPaymentMethodActionRequiredFailureReason.TIMEOUT
            } else if (nextState == PaymentCollectionState.CANCEL) {
                // Used as an expression, this when must cover every CancelReason, and each maps to
                // the failure reason of the same name.
                Result.FAILURE to when (data.cancelReason) {
                    null -> NonCardPaymentMethodActionRequiredFailureReason.UNKNOWN
                    CancelReason.MERCHANT_CANCELLED ->
                        NonCardPaymentMethodActionRequiredFailureReason.MERCHANT_CANCELLED
                    CancelReason.HARDWARE_CANCELLED ->
                        NonCardPaymentMethodActionRequiredFailureReason.HARDWARE_CANCELLED
                    CancelReason.CUSTOMER_CANCELLED ->
                        NonCardPaymentMethodActionRequiredFailureReason.CUSTOMER_CANCELLED
                }
            } else {
                // Any next state other than FINISHED or CANCEL, without a timeout, is a failure
                // with reason UNKNOWN.
                Result.FAILURE to NonCardPaymentMethodActionRequiredFailureReason.UNKNOWN
            }

            tags.addEnumTag(data.selectedNonCardPaymentMethod)

            // On success failureReason is null, so no reason tag is written.
            tags.addEnumTag(failureReason)

            // completionMethod is null unless chargeAttempt is a
            // NonCardPaymentMethodCompletedAttempt, and then no CompletionMethod tag is added.
            completionMethod?.let {
                tags.put("CompletionMethod", it.name)
            }

            // Hands closeLogHelper the outcome mapped from the result, together with the filled
            // tags.
            Pair(result.toOutcome(), tags)
        }
    }

    // Tags the enum's name under its declared type's simple name; the MagStripe
    // authority type uses a dedicated key instead.
    private inline fun <reified T : Enum<T>> MutableMap<String, String>.addEnumTag(tag: T?) {
        // Null values are skipped, so absent enums add no key.
        if (tag != null) {
            // T is reified from the static type at the call site, so the key follows the declared
            // enum type rather than the runtime value.
            val tagName = if (T::class == MagStripePaymentCollectionAuthority::class) {
                "MagStripeAllowReason"
            } else {
                // Named enum classes always have a simple name, so the non-null assertion holds
                // here.
                T::class.simpleName!!
            }
            put(tagName, tag.name)
        }
    }
}
