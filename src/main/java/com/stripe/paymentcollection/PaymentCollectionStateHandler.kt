package com.stripe.paymentcollection

import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * One state of a payment collection. It is entered with the collection's data, sees each update of it, yields events
 * for the screen or the reader, and moves the collection to another state; [listener] receives both.
 */
abstract class PaymentCollectionStateHandler(
    val state: PaymentCollectionState,
    private val timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) {
    /** Receives the events a state yields and the transitions it asks for. */
    interface Listener {
        fun onEvent(event: PaymentCollectionEvent)
        fun onTransition(from: PaymentCollectionState, to: PaymentCollectionState, message: String)
    }

    var listener: Listener? = null

    /** The collection's data as this state last saw it. */
    protected var data: PaymentCollectionData? = null
        private set

    open fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState) {
        data = current
    }

    open fun onExit(to: PaymentCollectionState) {}

    open fun onPaymentCollectionDataUpdate(new: PaymentCollectionData, old: PaymentCollectionData?) {
        data = new
    }

    protected fun yieldEvent(event: PaymentCollectionEvent) {
        listener?.onEvent(event)
    }

    protected fun transitionTo(to: PaymentCollectionState, message: String) {
        logger.i(message = "$state -> $to: $message")
        listener?.onTransition(state, to, message)
    }
}

/** The timer of a state's time limit; the states here set none. */
class PaymentCollectionStateTimer

/** What a payment collection state yields for the screen or the reader. */
sealed interface PaymentCollectionEvent

/** The cardholder already accepted the surcharge (before strong customer authentication): no consent is asked. */
data object SkipSurchargeConsent : PaymentCollectionEvent

/** Asks the cardholder on this device's screen to accept [amountSurcharge] on top of [amountDetails]. */
data class SurchargeConsentEvent(val amountDetails: Long?, val amountSurcharge: Long, val notice: String?) : PaymentCollectionEvent

/** Asks the reader's hardware to show the surcharge consent. */
data class HardwareSurchargeConsentEvent(val amountSurcharge: Long) : PaymentCollectionEvent

/** Takes the reader's surcharge consent screen down. */
data object CancelHardwareSurchargeConsentEvent : PaymentCollectionEvent
