/*
 * Records card-choice-selection health metrics as timed events around a payment collection:
 * application selection, payment confirmation and transaction completion. Each open method starts
 * a timer held in a nullable field, and the matching close method ends it with a result code and a
 * tag map, then clears the field. All calls pass through processIfNeeded, which does nothing
 * unless card choice selection is enabled in the given data. The application-selection kind chosen
 * at open is kept until the transaction closes, so it can tag the final metric.
 */
package com.stripe.paymentcollection.metrics

import com.stripe.hardware.paymentcollection.PaymentCollectionResultType
import com.stripe.hardware.paymentcollection.PinEntryStatus
import com.stripe.hardware.paymentcollection.canSelectApplication
import com.stripe.hardware.paymentcollection.isCardChoiceSelectionEnabled
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.paymentcollection.UserPaymentConfirmationStatus
import com.stripe.paymentcollection.hasSelectedApplication
import com.stripe.paymentcollection.isContactTransaction
import com.stripe.paymentcollection.metrics.DefaultEndToEndEventLogger.Companion.getCollectionFailureReason
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The internal constructor takes the expected durations from a DurationProvider so they can be
 * injected; the public constructor below fills it with the companion defaults.
 */
class DefaultCardChoiceSelectionLogger internal constructor(
  private val componentHealthLogger: ComponentHealthLogger,
  private val durationProvider: DurationProvider,
) : CardChoiceSelectionLogger {

  companion object {
    /**
     * These defaults become the expectedDuration handed to startTimer for each of the three
     * timers.
     */
    val EXPECTED_APPLICATION_SELECTION_DURATION = 2.toDuration(DurationUnit.MINUTES)
    val EXPECTED_PAYMENT_CONFIRMATION_DURATION = 2.toDuration(DurationUnit.MINUTES)
    val EXPECTED_TRANSACTION_DURATION = 5.toDuration(DurationUnit.MINUTES)

    /**
     * LPM_FLOW through PAYMENT_CONFIRMATION are tag keys; UNKNOWN, GIROCARD and CB are the
     * possible values of the lpm_flow tag.
     */
    const val LPM_FLOW = "lpm_flow"
    const val CONTACT = "contact"
    const val RESULT = "result"
    const val TYPE = "type"
    const val SELECTED = "selected"
    const val SELECTION_TYPE = "selection_type"
    const val PAYMENT_CONFIRMATION = "confirmation"
    const val UNKNOWN = "unknown"
    const val GIROCARD = "girocard"
    const val CB = "cb"
  }

  internal class DurationProvider(
    val applicationSelectionDuration: Duration,
    val paymentConfirmationDuration: Duration,
    val transactionCompletionDuration: Duration,
  )

  constructor(componentHealthLogger: ComponentHealthLogger) : this(
    componentHealthLogger,
    DurationProvider(
      applicationSelectionDuration = EXPECTED_APPLICATION_SELECTION_DURATION,
      paymentConfirmationDuration = EXPECTED_PAYMENT_CONFIRMATION_DURATION,
      transactionCompletionDuration = EXPECTED_TRANSACTION_DURATION,
    ),
  )

  override fun openApplicationSelectionLog(data: PaymentCollectionData) = processIfNeeded(
    type = MetricType.APPLICATION_SELECTION,
    stage = MetricStage.OPEN,
    data = data,
  )

  override fun closeApplicationSelectionLog(data: PaymentCollectionData) = processIfNeeded(
    type = MetricType.APPLICATION_SELECTION,
    stage = MetricStage.CLOSE,
    data = data,
  )

  override fun openTransactionCompletionLog(data: PaymentCollectionData) = processIfNeeded(
    type = MetricType.TRANSACTION_COMPLETED,
    stage = MetricStage.OPEN,
    data = data,
  )

  /**
   * Closes payment confirmation, then application selection, then transaction completion. The
   * transaction close must come last because it clears applicationSelectionType, and the
   * application-selection close returns early when that field is null. Timers that were already
   * closed are null here and are skipped.
   */
  override fun closeTransactionCompletionLog(data: PaymentCollectionData) {
    processIfNeeded(
      type = MetricType.PAYMENT_CONFIRMATION,
      stage = MetricStage.CLOSE,
      data = data,
    )

    processIfNeeded(
      type = MetricType.APPLICATION_SELECTION,
      stage = MetricStage.CLOSE,
      data = data,
    )

    processIfNeeded(
      type = MetricType.TRANSACTION_COMPLETED,
      stage = MetricStage.CLOSE,
      data = data,
    )
  }

  override fun openPaymentConfirmationLog(data: PaymentCollectionData) = processIfNeeded(
    type = MetricType.PAYMENT_CONFIRMATION,
    stage = MetricStage.OPEN,
    data = data,
  )

  override fun closePaymentConfirmationLog(data: PaymentCollectionData) = processIfNeeded(
    type = MetricType.PAYMENT_CONFIRMATION,
    stage = MetricStage.CLOSE,
    data = data,
  )

  // -------------------------- Internal logic -------------------------//

  private enum class MetricType {
    APPLICATION_SELECTION,
    PAYMENT_CONFIRMATION,
    TRANSACTION_COMPLETED,
  }

  /**
   * INVALID has no event name, so opening application selection with it starts no timer.
   */
  private enum class ApplicationSelectionType {
    PAYMENT_CONFIRMATION,
    CHOICE,
    PIN,
    MANUAL,
    INVALID,
  }

  private enum class MetricStage { OPEN, CLOSE }

  private var applicationSelectionMetricTimer: ComponentHealthMetricTimer? = null
  private var paymentConfirmationMetricTimer: ComponentHealthMetricTimer? = null
  private var transactionCompletedMetricTimer: ComponentHealthMetricTimer? = null

  /**
   * Set when application selection opens and cleared only when the transaction-completed metric
   * closes. Open compares against it to detect a repeat, and the transaction tag map reads it for
   * selection_type.
   */
  private var applicationSelectionType: ApplicationSelectionType? = null

  private fun processIfNeeded(
    type: MetricType,
    stage: MetricStage,
    data: PaymentCollectionData,
  ) {
    // When card choice selection is disabled in the data, neither opening nor closing happens.
    if (!data.cardChoiceSelectionStatus.isCardChoiceSelectionEnabled) return

    when (stage) {
      MetricStage.OPEN -> processMetricOpen(type, data)
      MetricStage.CLOSE -> processMetricClose(type, data)
    }
  }

  private fun processMetricOpen(type: MetricType, data: PaymentCollectionData) {
    when (type) {
      MetricType.APPLICATION_SELECTION -> {
        // A repeat open with the same selection type keeps the running timer. A different type
        // starts a new timer in its place.
        if (hasActiveApplicationSelectionTimer(data)) {
          return
        }

        applicationSelectionType = data.getApplicationSelectionType()
        // For INVALID, getEventName yields null, so the field becomes null and no timer runs.
        applicationSelectionMetricTimer = applicationSelectionType
          ?.getEventName()
          ?.let {
            componentHealthLogger.startTimer(
              entityClass = CardChoiceSelection::class.java,
              eventName = it,
              expectedDuration = durationProvider.applicationSelectionDuration,
            )
          }
      }
      MetricType.PAYMENT_CONFIRMATION -> {
        // Opening payment confirmation always replaces the field with a fresh timer, whatever was
        // there.
        paymentConfirmationMetricTimer = componentHealthLogger.startTimer(
          entityClass = CardChoiceSelection::class.java,
          eventName = CardChoiceSelection.CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION,
          expectedDuration = durationProvider.paymentConfirmationDuration,
        )
      }
      MetricType.TRANSACTION_COMPLETED -> {
        transactionCompletedMetricTimer = componentHealthLogger.startTimer(
          entityClass = CardChoiceSelection::class.java,
          eventName = CardChoiceSelection.CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED,
          expectedDuration = durationProvider.transactionCompletionDuration,
        )
      }
    }
  }

  private fun hasActiveApplicationSelectionTimer(data: PaymentCollectionData) =
    applicationSelectionMetricTimer != null &&
      data.getApplicationSelectionType() == applicationSelectionType

  private fun processMetricClose(type: MetricType, data: PaymentCollectionData) {
    when (type) {
      MetricType.APPLICATION_SELECTION -> {
        // With no recorded type (never opened, or already cleared by the transaction close),
        // nothing is ended.
        val safeApplicationSelectionType = applicationSelectionType ?: return
        // For every type except INVALID, success means an application index has been selected.
        val resultCode = toResultCode(data) { it.isApplicationSelectionSuccessful(safeApplicationSelectionType) }
        applicationSelectionMetricTimer?.let {
          it.end(
            resultCode = resultCode,
            tagMap = data.toApplicationSelectionTagMap(resultCode.toResult()),
          )
        }
        // Clearing the field makes a second close a no-op. It also lets the next open start a
        // fresh timer.
        applicationSelectionMetricTimer = null
      }
      MetricType.PAYMENT_CONFIRMATION -> {
        val resultCode = toResultCode(data) { it.isPaymentConfirmationCompleted() }
        paymentConfirmationMetricTimer?.let {
          it.end(
            resultCode = resultCode,
            tagMap = data.toPaymentConfirmationTagMap(resultCode.toResult()),
          )
        }
        paymentConfirmationMetricTimer = null
      }
      MetricType.TRANSACTION_COMPLETED -> {
        // The result comes only from collectionResultType and feeds both the tag map and the
        // success test. A SUCCESS collection gives a success code; anything else falls through the
        // checks in toResultCode.
        val result = data.getTransactionResult()
        transactionCompletedMetricTimer?.let {
          it.end(
            resultCode = toResultCode(data) { result == Result.SUCCESS },
            tagMap = data.toTransactionResultTagMap(result),
          )
        }
        transactionCompletedMetricTimer = null
        // Reset only after the tag map above has read it for the selection_type tag.
        applicationSelectionType = null
      }
    }
  }

  /**
   * The branches are tried in order, so a passing success check wins even if the data is also
   * cancelled. For example, with success false, isCancelled false and isTimedOut true, the result
   * is TIMEOUT. If none of those apply, a non-null hardwareTransactionResult gives
   * MERCHANT_INTEGRATION_ERROR; otherwise the code is UNKNOWN_STRIPE_ERROR.
   */
  private fun toResultCode(
    data: PaymentCollectionData,
    success: (PaymentCollectionData) -> Boolean,
  ): ComponentHealthResultCodes {
    return when {
      success(data) -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
      data.isCancelled -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
      data.isTimedOut -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT
      data.hardwareTransactionResult != null -> ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
      else -> ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
    }
  }

  /**
   * The result tag holds the name returned by getCollectionFailureReason, or an empty string when
   * that returns null.
   */
  private fun PaymentCollectionData.toApplicationSelectionTagMap(result: Result): Map<String, String> = mapOf(
    LPM_FLOW to getLPMFlow(),
    CONTACT to this.isContactTransaction.toString(),
    RESULT to getCollectionFailureReason(result)?.name.orEmpty()
  )

  private fun PaymentCollectionData.toPaymentConfirmationTagMap(result: Result): Map<String, String> = mapOf(
    LPM_FLOW to getLPMFlow(),
    TYPE to this.userPaymentConfirmationStatus.toString(),
    RESULT to getCollectionFailureReason(result)?.name.orEmpty()
  )

  /**
   * The confirmation tag is "true" for any userPaymentConfirmationStatus other than NotRequested.
   */
  private fun PaymentCollectionData.toTransactionResultTagMap(result: Result): Map<String, String> = mapOf(
    LPM_FLOW to getLPMFlow(),
    CONTACT to this.isContactTransaction.toString(),
    SELECTED to this.hasSelectedApplication().toString(),
    SELECTION_TYPE to applicationSelectionType?.name.orEmpty(),
    PAYMENT_CONFIRMATION to (userPaymentConfirmationStatus != UserPaymentConfirmationStatus.NotRequested).toString(),
    RESULT to getCollectionFailureReason(result)?.name.orEmpty()
  )

  /**
   * The first matching branch wins. For example, if card choice is enabled and an application can
   * be selected, the type is CHOICE even when PIN entry asks to reselect. If none of the first
   * three branches match, the type is MANUAL while no application is selected yet, and INVALID
   * once one is.
   */
  private fun PaymentCollectionData.getApplicationSelectionType() =
    when {
      cardChoiceSelectionStatus.isCardChoiceSelectionEnabled &&
        cardChoiceSelectionStatus.canSelectApplication() -> ApplicationSelectionType.CHOICE
      userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ChangeApplication ||
        userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested ->
        ApplicationSelectionType.PAYMENT_CONFIRMATION
      pinEntryStatus is PinEntryStatus.ReselectApplication -> ApplicationSelectionType.PIN
      !hasSelectedApplication() -> ApplicationSelectionType.MANUAL
      else -> ApplicationSelectionType.INVALID
    }

  private fun ApplicationSelectionType.getEventName() = when (this) {
    ApplicationSelectionType.PAYMENT_CONFIRMATION -> CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
    ApplicationSelectionType.CHOICE -> CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
    ApplicationSelectionType.PIN -> CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
    ApplicationSelectionType.MANUAL -> CardChoiceSelection.CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
    ApplicationSelectionType.INVALID -> null
  }

  private fun PaymentCollectionData.isApplicationSelectionSuccessful(
    applicationSelectionType: ApplicationSelectionType,
  ): Boolean = when (applicationSelectionType) {
    ApplicationSelectionType.PAYMENT_CONFIRMATION,
    ApplicationSelectionType.CHOICE,
    ApplicationSelectionType.PIN,
    ApplicationSelectionType.MANUAL,
    -> selectedApplicationIndex != null
    ApplicationSelectionType.INVALID -> false
  }

  /**
   * Both ApplicationSelectionRequested and Completed count as a completed confirmation; any other
   * status counts as not completed.
   */
  private fun PaymentCollectionData.isPaymentConfirmationCompleted(): Boolean =
    userPaymentConfirmationStatus is UserPaymentConfirmationStatus.ApplicationSelectionRequested ||
      userPaymentConfirmationStatus is UserPaymentConfirmationStatus.Completed

  private fun PaymentCollectionData.getTransactionResult() =
    if (collectionResultType == PaymentCollectionResultType.SUCCESS) Result.SUCCESS else Result.FAILURE

  /**
   * Only the success code maps to SUCCESS. Cancelled, timeout and error codes all become FAILURE.
   */
  private fun ComponentHealthResultCodes.toResult() = when (this) {
    ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS -> Result.SUCCESS
    else -> Result.FAILURE
  }

  /**
   * Girocard is checked before Cartes Bancaires, so if both flags are set the tag is girocard.
   */
  private fun PaymentCollectionData.getLPMFlow() = when {
    sposGirocardEnabled ->  GIROCARD
    sposCartesBancairesEnabled -> CB
    else -> UNKNOWN
  }
}
