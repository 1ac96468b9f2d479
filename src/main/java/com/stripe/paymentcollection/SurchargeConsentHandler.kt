/*
 * Runs the surcharge-consent step of the payment collection state machine. On entry it skips the
 * step for strong customer authentication transactions. Otherwise it yields a consent prompt
 * event, and the kind of event depends on whether the device directly controls screen input. Later
 * data updates carry the cardholder's result, which leads to online authorization, cancel or
 * timeout. On exit, a device that does not control screen input gets a cancel event when its
 * hardware prompt may still be open. Each override calls the base handler first.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.paymentcollection.surchargeconsent.SurchargeConfirmData
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentState

/**
 * Handler for [PaymentCollectionState.SURCHARGE_CONSENT].
 * - For a [TransactionType.STRONG_CUSTOMER_AUTHENTICATION] transaction, `onEnter()` yields
 *   [SkipSurchargeConsent].
 * - For devices that do not directly control screen input:
 *   - `onEnter()`, yields an [HardwareSurchargeConsentEvent] when surcharge data is present.
 *   - upon `onPaymentCollectionDataUpdate()`, if the [SurchargeConsentResult] is:
 *     - "accepted", transition to [PaymentCollectionState.ONLINE_AUTHORIZATION]
 *     - "declined", transition to [PaymentCollectionState.CANCEL]
 *     - "timeout", transition to [PaymentCollectionState.TIMEOUT]
 *     - other states, transitions to [PaymentCollectionState.CANCEL]
 * - For devices that directly control screen input:
 *   - `onEnter()`, yields a [SurchargeConsentEvent] when surcharge data is present.
 *   - upon `onPaymentCollectionDataUpdate()`, if the [SurchargeConsentResult] is:
 *      - "accepted", transition to [PaymentCollectionState.ONLINE_AUTHORIZATION]
 *      - "declined", transition to [PaymentCollectionState.CANCEL]
 *      - "timeout", transition to [PaymentCollectionState.TIMEOUT]
 *      - other states, transitions to [PaymentCollectionState.CANCEL]
 */
class SurchargeConsentHandler(
  timer: PaymentCollectionStateTimer,
  private val logger: PaymentCollectionLogger
) : PaymentCollectionStateHandler(
  state = PaymentCollectionState.SURCHARGE_CONSENT,
  timer = timer,
  logger = logger
) {

  override fun onEnter(
    current: PaymentCollectionData?,
    from: PaymentCollectionState
  ) {
    // The base call runs before the null check, so base entry handling happens even when no data
    // is available yet.
    super.onEnter(current, from)
    // With no data, no event is yielded and the handler waits for a data update.
    current ?: return

    // Strong customer authentication returns here before surcharge data is read, so no consent
    // prompt is ever yielded for it.
    if (current.transactionType == TransactionType.STRONG_CUSTOMER_AUTHENTICATION) {
      logger.d(
        message = "cardholder previously approved surcharge before SCA, yielding SkipSurchargeConsent"
      )
      yieldEvent(SkipSurchargeConsent)
      return
    }

    val surchargeData = current.surchargeConfirmData

    // With no surcharge data, entry yields nothing, and a later update whose consent state is null
    // moves to CANCEL.
    if (surchargeData != null) {
      if (current.deviceCapability.directlyControlsScreenInput) {
        generateUserInteractionEvent(current, surchargeData)
      } else {
        generateHardwareSurchargeConsentEvent(surchargeData)
      }
    }
  }

  private fun generateUserInteractionEvent(
    current: PaymentCollectionData,
    surchargeData: SurchargeConfirmData
  ) {
    yieldEvent(
      SurchargeConsentEvent(
        amountDetails = current.amount,
        amountSurcharge = surchargeData.amountSurcharge,
        notice = surchargeData.surchargeConsentNotice
      )
    )
  }

  private fun generateHardwareSurchargeConsentEvent(surchargeData: SurchargeConfirmData) {
    yieldEvent(HardwareSurchargeConsentEvent(surchargeData.amountSurcharge))
  }

  private fun generateCancelHardwareSurchargeConsentEvent() {
    yieldEvent(CancelHardwareSurchargeConsentEvent)
  }

  override fun onExit(to: PaymentCollectionState) {
    super.onExit(to)
    // Reads the handler's stored `data` rather than a parameter, and with none no cancel event is
    // yielded.
    val currentData = data ?: return

    if (shouldCancelHardwareSurchargeConsentOnExit(currentData, to)) {
      generateCancelHardwareSurchargeConsentEvent()
    }
  }

  /**
   * Decides whether a hardware prompt may still be open when leaving this state. For example, a
   * device without screen control whose state is still ConsentPending gets true, and so does one
   * that completed with Canceled. A completed Accepted result gets false.
   */
  private fun shouldCancelHardwareSurchargeConsentOnExit(
    currentData: PaymentCollectionData,
    nextState: PaymentCollectionState
  ): Boolean {
    // Devices that control screen input never get the hardware cancel event from here.
    if (currentData.deviceCapability.directlyControlsScreenInput) {
      return false
    }

    return when (val consentState = currentData.surchargeConfirmData?.surchargeConsentState) {
      is SurchargeConsentState.ConsentPending -> true
      is SurchargeConsentState.ConsentNotRequested -> false
      is SurchargeConsentState.Completed ->
        consentState.result == SurchargeConsentResult.Canceled
      // With no consent state, the prompt is cancelled only when leaving toward CANCEL or TIMEOUT,
      // not toward any other state.
      null -> nextState == PaymentCollectionState.CANCEL || nextState == PaymentCollectionState.TIMEOUT
    }
  }

  override fun onPaymentCollectionDataUpdate(
    new: PaymentCollectionData,
    old: PaymentCollectionData?
  ) {
    super.onPaymentCollectionDataUpdate(new = new, old = old)

    // The `when` is exhaustive over the consent states, so a new state must be handled here.
    when (val surchargeState = new.surchargeConfirmData?.surchargeConsentState) {
      is SurchargeConsentState.Completed -> {
        when (surchargeState.result) {
          SurchargeConsentResult.Accepted -> {
            transitionTo(
              to = PaymentCollectionState.ONLINE_AUTHORIZATION,
              message = "cardholder accepted surcharge"
            )
          }
          SurchargeConsentResult.Declined -> {
            transitionTo(
              to = PaymentCollectionState.CANCEL,
              message = "cardholder declined surcharge"
            )
          }
          SurchargeConsentResult.Timeout -> {
            transitionTo(
              to = PaymentCollectionState.TIMEOUT,
              message = "surcharge consent timed out"
            )
          }
          // Every result except Accepted, Declined and Timeout ends in CANCEL, and the log message
          // carries the result.
          SurchargeConsentResult.CardRemoved,
          SurchargeConsentResult.Canceled,
          SurchargeConsentResult.Unknown,
          SurchargeConsentResult.InvalidState,
          SurchargeConsentResult.RestartNotAllowed,
          SurchargeConsentResult.Error -> {
            transitionTo(
              to = PaymentCollectionState.CANCEL,
              message = "surcharge consent failed: ${surchargeState.result}"
            )
          }
        }
      }
      // Pending consent causes no transition, so the handler stays in this state until a later
      // update completes it.
      SurchargeConsentState.ConsentPending -> {
        logger.i(message = "awaiting cardholder surcharge consent")
      }
      // Reaching this state without a requested consent is treated as an error and cancels the
      // collection.
      SurchargeConsentState.ConsentNotRequested, null -> {
        transitionTo(
          to = PaymentCollectionState.CANCEL,
          message = "in SURCHARGE_CONSENT but surcharge consent state is $surchargeState, shouldn't happen"
        )
      }
    }
  }
}
