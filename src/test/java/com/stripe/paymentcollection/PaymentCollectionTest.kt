package com.stripe.paymentcollection

import com.stripe.hardware.ReaderInterface
import com.stripe.hardware.ReaderInterface.ICC
import com.stripe.hardware.ReaderInterface.MAGSTRIPE
import com.stripe.hardware.ReaderInterface.MANUAL_ENTRY
import com.stripe.hardware.ReaderInterface.NFC
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.LogWriter
import com.stripe.paymentcollection.surchargeconsent.SurchargeConfirmData
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentResult
import com.stripe.paymentcollection.surchargeconsent.SurchargeConsentState
import com.stripe.transaction.PaymentCollectionDeviceCapability
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentCollectionTest {
    private val quiet = object : LogWriter {
        override fun v(tag: String, message: String) {}
        override fun d(tag: String, message: String) {}
        override fun i(tag: String, message: String) {}
        override fun w(tag: String, message: String) {}
        override fun e(tag: String, message: String, throwable: Throwable?) {}
    }
    private val events = mutableListOf<PaymentCollectionEvent>()
    private val moves = mutableListOf<PaymentCollectionState>()
    private val handler = SurchargeConsentHandler(PaymentCollectionStateTimer(), LoggerFactory(quiet).create("test")).apply {
        listener = object : PaymentCollectionStateHandler.Listener {
            override fun onEvent(event: PaymentCollectionEvent) { events += event }
            override fun onTransition(from: PaymentCollectionState, to: PaymentCollectionState, message: String) { moves += to }
        }
    }

    private fun data(state: SurchargeConsentState?, phone: Boolean, type: TransactionType = TransactionType.CHARGE) = PaymentCollectionData(
        transactionType = type, amount = 1000,
        surchargeConfirmData = SurchargeConfirmData(150, "A 1.50 surcharge applies", state),
        deviceCapability = PaymentCollectionDeviceCapability(setOf(NFC), directlyControlsScreenInput = phone),
    )

    @Test
    fun surchargeConsentAskedThenAcceptedOrDeclinedMovesTheCollectionOn() {
        handler.onEnter(data(SurchargeConsentState.ConsentPending, phone = true), PaymentCollectionState.FINISHED)
        assertEquals(listOf(SurchargeConsentEvent(1000, 150, "A 1.50 surcharge applies")), events)
        handler.onPaymentCollectionDataUpdate(data(SurchargeConsentState.Completed(SurchargeConsentResult.Accepted), phone = true), null)
        handler.onPaymentCollectionDataUpdate(data(SurchargeConsentState.Completed(SurchargeConsentResult.Declined), phone = true), null)
        handler.onPaymentCollectionDataUpdate(data(SurchargeConsentState.Completed(SurchargeConsentResult.CardRemoved), phone = true), null)
        assertEquals(listOf(PaymentCollectionState.ONLINE_AUTHORIZATION, PaymentCollectionState.CANCEL, PaymentCollectionState.CANCEL), moves)
    }

    @Test
    fun aReaderShowsTheConsentAndIsToldToTakeItDownWhenLeftPending() {
        handler.onEnter(data(SurchargeConsentState.ConsentPending, phone = false), PaymentCollectionState.FINISHED)
        handler.onExit(PaymentCollectionState.CANCEL)
        assertEquals(listOf(HardwareSurchargeConsentEvent(150), CancelHardwareSurchargeConsentEvent), events)
        events.clear()
        handler.onEnter(data(null, phone = false, type = TransactionType.STRONG_CUSTOMER_AUTHENTICATION), PaymentCollectionState.FINISHED)
        assertEquals(listOf(SkipSurchargeConsent), events)
    }

    @Test
    fun eachTransactionTypeWantsItsInterfacesThatTheDeviceHas() {
        val all = PaymentCollectionDeviceCapability(ReaderInterface.entries.toSet(), directlyControlsScreenInput = false)
        val wanted = TransactionType.entries.associateWith { it.getDesiredReaderInterfaces(all) }
        assertEquals(
            mapOf(
                TransactionType.CHARGE to setOf(MAGSTRIPE, ICC, NFC), TransactionType.REFUND to setOf(ICC, NFC),
                TransactionType.SETUP to setOf(MAGSTRIPE, ICC, NFC), TransactionType.REUSABLE_CARD to setOf(MAGSTRIPE, ICC),
                TransactionType.MAGSTRIPE_PASSTHROUGH to setOf(MAGSTRIPE), TransactionType.GIFT_CARD to setOf(MAGSTRIPE),
                TransactionType.NFC_UID_PASSTHROUGH to setOf(NFC), TransactionType.STRONG_CUSTOMER_AUTHENTICATION to setOf(ICC, MAGSTRIPE),
            ),
            wanted,
        )
        assertEquals(setOf(NFC), TransactionType.CHARGE.getDesiredReaderInterfaces(PaymentCollectionDeviceCapability(setOf(NFC, MAGSTRIPE), false), isOffline = true))
        assertEquals(setOf(MANUAL_ENTRY), TransactionType.REFUND.getDesiredReaderInterfaces(all, manualEntry = true))
    }
}
