/*
 * Runs a card-present payment on this phone through the Stripe Terminal SDK, from one-time SDK
 * setup to settlement on the backend. initAndConnect must run first: it stores the application
 * context, initialises Terminal with a token provider that calls the backend, and starts
 * discovery, whose callback connects the first reader found. charge then chains create sale and
 * retrieve, collect, confirm and settle, moving between the single io worker for blocking backend
 * calls and SDK callback threads. Each step reports through status, and the flow ends by calling
 * onPaid or onError.
 */
package com.alberen.wallet.merchant

import android.content.Context
import android.util.Log
import com.alberen.wallet.wallet.MerchantClient
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import java.util.concurrent.Executors

/**
 * Thin wrapper around the Stripe Terminal Android SDK (Tap to Pay): Terminal init, connection
 * tokens, reader discovery and connection, and the charge flow.
 */
object MerchantTerminal {
    private const val TAG = "ChkMerchant"

    /**
     * Null until initAndConnect runs, which ensureConnected treats as "not initialised"; holding
     * the application context lets this process-wide object outlive any screen.
     */
    private var appCtx: Context? = null
    /**
     * Handle from the latest discoverReaders call; each new discovery replaces it.
     */
    private var discoverCancelable: com.stripe.stripeterminal.external.callable.Cancelable? = null

    // Worker for blocking backend calls, kept off the main thread.
    private val io = Executors.newSingleThreadExecutor()
    /**
     * One backend client, shared by the token provider built in initAndConnect and by the
     * location, sale and settlement calls here.
     */
    private val client = MerchantClient()

    // Optional UI status sink; every status is also logged.
    private var onStatus: ((String) -> Unit)? = null
    /**
     * Replaces any earlier sink, so only one receiver gets statuses; it is invoked on whichever
     * worker or SDK thread produced the status, so UI code must switch threads itself.
     */
    fun setStatusSink(sink: (String) -> Unit) { onStatus = sink }
    private fun status(msg: String) { Log.i(TAG, msg); onStatus?.invoke(msg) }

    /**
     * Connection and payment state changes only reach the log; the UI learns of progress through
     * the status calls in the flow methods.
     */
    private val terminalListener = object : TerminalListener {
        override fun onConnectionStatusChange(status: ConnectionStatus) {
            Log.i(TAG, "conn=$status")
        }
        override fun onPaymentStatusChange(status: PaymentStatus) {
            Log.i(TAG, "pay=$status")
        }
    }

    // Minimal reader listener; disconnect, reconnect and update requirement callbacks keep the
    // interface defaults.
    private val readerListener = object : TapToPayReaderListener {}

    /** Initialise once per process, then discover + connect to this device's Tap to Pay "reader". */
    fun initAndConnect(context: Context) {
        // The application context is kept because it is stored in a long-lived object and reused
        // later by ensureConnected.
        val app = context.applicationContext
        appCtx = app
        try {
            // Terminal may be initialised only once per process; this guard lets initAndConnect
            // run again, from ensureConnected or a reopened screen, and still restart discovery.
            if (!Terminal.isInitialized()) {
                Terminal.init(
                    app,
                    LogLevel.VERBOSE,
                    MerchantTokenProvider(client),
                    terminalListener,
                    null, // no offline mode
                    LocaleConfig.CardLanguagePreferenceIfAvailable
                )
            }
            status("Discovering reader...")
            discover(app) // connect is driven by the discovery callback
        } catch (e: Throwable) {
            status("Init failed: ${e.message ?: e.toString()}")
        }
    }

    /** True once a reader is connected and we can charge immediately. */
    val isConnected: Boolean
        get() = Terminal.isInitialized() && Terminal.instance.connectedReader != null

    /**
     * Set when a connect succeeds; charging is gated by isConnected, which asks the SDK instead of
     * this field.
     */
    private var connectedReader: com.stripe.stripeterminal.external.models.Reader? = null

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags; any nonzero result means a
     * debuggable build.
     */
    private fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and
            android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun discover(context: Context) {
        // Debuggable builds discover a simulated reader.
        val cfg = DiscoveryConfiguration.TapToPayDiscoveryConfiguration(isSimulated = isDebuggable(context))
        discoverCancelable = Terminal.instance.discoverReaders(
            cfg,
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(
                    readers: List<com.stripe.stripeterminal.external.models.Reader>
                ) {
                    // The listener may fire on every list update; an empty list is ignored, and
                    // each non-empty update calls connect with its first reader.
                    val reader = readers.firstOrNull() ?: return
                    status("Reader found, connecting...")
                    connect(reader)
                }
            },
            object : Callback {
                override fun onSuccess() { Log.i(TAG, "discovery started") }
                override fun onFailure(e: TerminalException) {
                    // Any failure to start discovery is reported as an unsupported device, with
                    // the SDK error code appended.
                    status("Device not supported for Tap to Pay: ${e.errorCode}. Needs a Stripe-supported phone (Pixel 6+, Galaxy S22+/recent A-M).")
                }
            }
        )
    }

    private fun connect(reader: com.stripe.stripeterminal.external.models.Reader) {
        // Runs on io because terminalLocation blocks on the network; the single worker also queues
        // this behind any charge work already running.
        io.execute {
            try {
                // The terminal location id comes from the backend.
                val locationId = client.terminalLocation()
                // Binds the Pay use case to the backend location; auto-reconnect lets the SDK
                // recover from unexpected drops without a new discovery.
                val config = ConnectionConfiguration.TapToPayConnectionConfiguration(
                    TapUseCase.Pay(locationId),
                    autoReconnectOnUnexpectedDisconnect = true,
                    readerListener
                )
                Terminal.instance.connectReader(
                    reader,
                    config,
                    object : ReaderCallback {
                        override fun onSuccess(r: com.stripe.stripeterminal.external.models.Reader) {
                            connectedReader = r
                            status("Reader ready - tap a card")
                        }
                        override fun onFailure(e: TerminalException) {
                            status("Connect failed: ${e.errorCode}")
                        }
                    }
                )
            } catch (e: Exception) {
                // This catch covers the location fetch and the connect request; failures the SDK
                // reports after the request arrive in onFailure instead.
                status("Connect error: ${e.message ?: e.toString()}")
            }
        }
    }

    /** If the reader isn't connected (e.g. discovery never fired), try to (re)discover now. */
    private fun ensureConnected() {
        // A null appCtx means initAndConnect never ran, so there is no context to discover with.
        val ctx = appCtx ?: run {
            status("Not initialized - reopen the Merchant tab")
            return
        }
        // Without an initialised Terminal, discovery cannot start, so the full init path runs
        // again. A connection already under way is left to finish.
        if (!Terminal.isInitialized()) {
            // Re-running initAndConnect both initialises Terminal and starts discovery in one
            // step.
            initAndConnect(ctx)
        } else if (Terminal.instance.connectionStatus == ConnectionStatus.NOT_CONNECTED) {
            status("Discovering reader...")
            discover(ctx)
        }
    }

    /**
     * Charge end-to-end: create the sale (backend), retrieve the PaymentIntent, collect the card
     * tap, confirm, and complete the sale on the backend so it settles in CHK.
     * [onPaid]/[onError] are invoked on worker or SDK callback threads.
     */
    fun charge(
        amountCents: Long,
        currency: String,
        settlementSudoId: String,
        orderRef: String,
        onPaid: (MerchantClient.SaleResult) -> Unit = {},
        onError: (String) -> Unit = {},
    ) {
        // When no reader is connected, no sale is created; the whole backend-and-SDK chain starts
        // only from the connected branch.
        if (isConnected) {
            io.execute {
                try {
                    status("Creating sale...")
                    // Blocks on the backend; the result gives the clientSecret the SDK needs and a
                    // paymentIntentId kept as a fallback id for settlement.
                    val sale = client.createSale(amountCents, currency, settlementSudoId, orderRef, cardPresent = true)
                    // Results come back on an SDK callback thread, so the io worker is free once
                    // this call returns.
                    Terminal.instance.retrievePaymentIntent(
                        sale.clientSecret,
                        object : PaymentIntentCallback {
                            override fun onSuccess(pi: com.stripe.stripeterminal.external.models.PaymentIntent) {
                                collect(pi, sale.paymentIntentId, onPaid, onError)
                            }
                            override fun onFailure(e: TerminalException) {
                                val m = "Retrieve failed: ${e.errorCode}"
                                status(m); onError(m)
                            }
                        }
                    )
                } catch (e: MerchantClient.FeatureDisabled) {
                    // A disabled feature gets a fixed message in place of the generic error text
                    // below.
                    val m = "Merchant sales / Tap to Pay not switched on yet."
                    status(m); onError(m)
                } catch (e: Exception) {
                    val m = "Charge error: ${e.message ?: e.toString()}"
                    status(m); onError(m)
                }
            }
        } else {
            // Not connected yet: kick off (re)discovery now; the user re-taps PAY once
            // "Reader ready" appears.
            status("Reader not connected yet - connecting. Try again in a few seconds.")
            ensureConnected()
            // onError fires at once even though a connection may now be under way; no charge is
            // queued, so the caller must call charge again.
            onError("Reader not connected yet")
        }
    }

    private fun collect(
        pi: com.stripe.stripeterminal.external.models.PaymentIntent,
        piId: String,
        onPaid: (MerchantClient.SaleResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // collectPaymentMethod waits for the card tap and hands the updated intent to confirm; a
        // cancelled or failed tap ends in onError.
        status("Present card...")
        Terminal.instance.collectPaymentMethod(
            pi,
            object : PaymentIntentCallback {
                override fun onSuccess(collected: com.stripe.stripeterminal.external.models.PaymentIntent) {
                    confirm(collected, piId, onPaid, onError)
                }
                override fun onFailure(e: TerminalException) {
                    val m = "Collect failed: ${e.errorCode}"
                    status(m); onError(m)
                }
            }
        )
    }

    private fun confirm(
        pi: com.stripe.stripeterminal.external.models.PaymentIntent,
        piId: String,
        onPaid: (MerchantClient.SaleResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        status("Processing...")
        Terminal.instance.confirmPaymentIntent(
            pi,
            object : PaymentIntentCallback {
                override fun onSuccess(confirmed: com.stripe.stripeterminal.external.models.PaymentIntent) {
                    // Prefers the id on the confirmed intent; if it is null, the id from
                    // createSale is used, so settlement still has an id to work with.
                    settle(confirmed.id ?: piId, onPaid, onError)
                }
                override fun onFailure(e: TerminalException) {
                    val m = "Confirm failed: ${e.errorCode}"
                    status(m); onError(m)
                }
            }
        )
    }

    private fun settle(
        piId: String,
        onPaid: (MerchantClient.SaleResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Back on io because completeSale blocks, while this method is reached from an SDK
        // callback thread.
        io.execute {
            try {
                // An empty id skips the backend call; return@execute leaves only this lambda, not
                // settle.
                if (piId.isEmpty()) {
                    val m = "No PaymentIntent id to settle"
                    status(m); onError(m); return@execute
                }
                val result = client.completeSale(piId)
                // A missing chkAmount or sudoId is shown as "?" in place of null.
                status("Paid. Settled ${result.chkAmount ?: "?"} CHK into sudo ${result.sudoId ?: "?"}")
                // onPaid runs inside the try, so an exception it throws is reported as a settle
                // error and also reaches onError.
                onPaid(result)
            } catch (e: Exception) {
                val m = "Settle error: ${e.message ?: e.toString()}"
                status(m); onError(m)
            }
        }
    }
}
