// Stand-in for the payment SDK's callback and listener interfaces (package com.stripe.stripeterminal.external.callable,
// vendor AAR, not served): the members the merchant till implements or that the Terminal stand-in calls.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

/** What every callback of an operation has: its failure. */
interface ErrorCallback {
    fun onFailure(e: TerminalException)
}

interface Callback : ErrorCallback {
    fun onSuccess()
}

interface ReaderCallback : ErrorCallback {
    fun onSuccess(reader: Reader)
}

interface PaymentIntentCallback : ErrorCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface TerminalListener {
    fun onConnectionStatusChange(status: ConnectionStatus)
    fun onPaymentStatusChange(status: PaymentStatus)
}

/** The Tap to Pay reader's events (disconnects, updates); the simulated reader raises none. */
interface TapToPayReaderListener

/** Offline-mode events; the till runs without offline mode. */
interface OfflineListener

/** The handle of a running discovery. */
interface Cancelable

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

/** The app's source of connection tokens (its backend mints them). */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}
