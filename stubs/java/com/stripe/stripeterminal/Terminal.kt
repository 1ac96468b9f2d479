// Stand-in for the payment SDK's facade com.stripe.stripeterminal.Terminal (vendor AAR, not served): the members the
// merchant till calls. One instance per process, set up with the app's connection-token provider and listener.
// - Discovery finds the simulated Tap to Pay reader when asked for it; a real one needs a certified phone and the
//   vendor's attestation, so discovery without simulation fails with TAP_TO_PAY_UNSUPPORTED_DEVICE.
// - Connecting runs the SDK's own connect operation (internal.common.terminalsession.connect.ConnectReaderOperation):
//   the location permission is checked, the simulated reader linked, and the reader activated with a connection token
//   fetched through the provider; that token authorises the payments API calls below.
// - Payment intents are the sales that the merchant backend created: retrieved by client secret and confirmed at the
//   payments API (https://payments.example/v1, rebased by the app's `alberen.server` setting; stubs/servers/merchants.js).
// - Collecting reads the card in the field ([card], the stand-in card) through the EMV kernel's contactless transaction
//   (com.s.kernel.ContactlessKernel): an approval or an online request collects it (the payments API takes it when the
//   intent is confirmed); a decline fails with CARD_DECLINED, an error outcome with CARD_READ_FAILED.
// - Each reader connection, and each failed one, is logged (by the SDK's status manager) through its connectivity event
//   logger into its log queue
//   (com.stripe.batchdispatcher.BatchDispatcher), which uploads it to the client logger service
//   (https://logs.example/crpc, rebased by the same setting; stubs/servers/logs.js).
package com.stripe.stripeterminal

import android.content.Context
import android.util.Log
import com.alberen.wallet.Servers
import android.location.LocationManager
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.TraceManager
import com.stripe.offlinemode.helpers.OfflineSessionManager
import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.adapter.connection.DisconnectReasonRepository
import com.stripe.stripeterminal.internal.common.api.GeolocationUpdateListener
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListenerFactory
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator
import com.stripe.stripeterminal.internal.common.resourcerepository.DefaultActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivateReaderOperationFactory
import com.stripe.stripeterminal.internal.common.terminalsession.activate.TerminalSessionReaderActivator
import com.stripe.stripeterminal.internal.common.terminalsession.connect.ConnectReaderOperation
import com.stripe.stripeterminal.internal.common.terminalsession.connect.ConnectReaderOperationFactory
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.ChargeAttemptManager
import com.s.card.StandInCard
import com.s.kernel.ContactlessKernel
import com.s.outcome.Status
import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.network.AndroidIsNetworkAvailableProvider
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.OfflineListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.log.DefaultReaderConnectivityEventLogger
import com.stripe.stripeterminal.log.LogLevel
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

class Terminal private constructor(
    context: Context,
    private val logLevel: LogLevel,
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    /** Every operation runs here in turn; callbacks come from this thread. */
    private val worker = Executors.newSingleThreadExecutor()
    private val context = context.applicationContext
    private val api = Servers.url("https://payments.example/v1")
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val network = AndroidIsNetworkAvailableProvider(context)
    private val connectivityLogger = DefaultReaderConnectivityEventLogger(
        BatchDispatcher(
            File(context.noBackupFilesDir, "terminal_logs"), Servers.url(BatchDispatcher.DEFAULT_BASE_URL),
            network, AndroidLogWriter, backgroundScope,
        ),
    )
    private val sdkLogger = LoggerFactory(AndroidLogWriter).create(Terminal::class)
    private val statusManager = TerminalStatusManager(listener, connectivityLogger)
    private val exceptionHandler = TerminalOperationExceptionHandler()
    private val sessionRepository = TerminalSessionRepository()
    private val executor = TerminalOperationExecutor()
    private val readerSession by lazy { ReaderSession(adapter, sdkLogger) }
    private val disconnectReasons = DisconnectReasonRepository()

    /** The session token of the reader's activation: the payments API takes the connection token itself as one. */
    private val sessionTokens = SessionTokenRepository()
    private val activator = TerminalSessionReaderActivator(
        DefaultActivationAuthRepository(
            ConnectionTokenRepository(tokenProvider), LocalSessionTokenRepository(), { SimulatedOfflineMode.DISABLED },
            LoggerFactory(AndroidLogWriter),
        ),
        sessionTokens,
    ) { _, _, auth -> ActivateReaderResponse(accountId = null, sdkRpcSessionToken = auth.token, localSessionToken = null) }
    private val reconnects by lazy { ConnectReaderOperationFactory(adapter, statusManager, exceptionHandler, sdkLogger, sessionRepository) }
    private val activations = ActivateReaderOperationFactory(activator, exceptionHandler, sdkLogger, sessionRepository)

    val connectionStatus: ConnectionStatus get() = statusManager.connectionStatus

    val connectedReader: Reader?
        get() = statusManager.activeReader.takeIf { statusManager.connectionStatus == ConnectionStatus.CONNECTED }

    /** The card in the reader's field; its setting makes it approve, decline or ask to go online. */
    var card = StandInCard()

    private fun log(msg: String) { if (logLevel == LogLevel.VERBOSE) Log.v("Terminal", msg) }

    fun discoverReaders(config: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        statusManager.reportDiscovering(true)
        worker.execute {
            val tap = config as DiscoveryConfiguration.TapToPayDiscoveryConfiguration
            if (!tap.isSimulated) {
                statusManager.reportDiscovering(false)
                callback.onFailure(TerminalException(TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, "no certified Tap to Pay reader on this device"))
                return@execute
            }
            log("discovery: simulated Tap to Pay reader")
            discoveryListener.onUpdateDiscoveredReaders(listOf(connectedReader ?: Reader("SIMULATED-TTP-1", isSimulated = true)))
            callback.onSuccess()
        }
        return object : Cancelable {}
    }

    /** Connecting runs the SDK's connect operation (location check, the reader's link, its activation) in turn. */
    fun connectReader(reader: Reader, config: ConnectionConfiguration, callback: ReaderCallback) {
        executor.enqueueOperation(
            ConnectReaderOperation(
                lazyOf(reader), config, exceptionHandler, sdkLogger, sessionRepository, statusManager, activator,
                OfflineSessionManager(network, backgroundScope), sessionTokens, adapter, TraceManager(), readerSession, executor,
                ProxyReaderListenerFactory(), reconnects, activations, disconnectReasons, { sessionTokens.stripeSessionToken = null },
                backgroundScope, ProxyResourceRepository(), ChargeAttemptManager(), LocationServicesValidator(context),
                GeolocationUpdateListener(context.getSystemService(LocationManager::class.java)!!),
                object : ReaderCallback {
                    override fun onSuccess(reader: Reader) {
                        log("connected ${reader.serialNumber} at ${reader.locationId}")
                        listener.onPaymentStatusChange(PaymentStatus.READY)
                        callback.onSuccess(reader)
                    }
                    override fun onFailure(e: TerminalException) = callback.onFailure(e)
                },
            )
        )
    }

    /** The simulated Tap to Pay reader: connecting places it at the use case's location. */
    private val adapter = object : Adapter {
        override fun connectReader(
            reader: Reader, config: ConnectionConfiguration,
            onUnexpectedDisconnect: ((DisconnectReason, InternalDisconnectReason) -> Unit)?,
        ): Reader {
            val useCase = (config as ConnectionConfiguration.TapToPayConnectionConfiguration).tapUseCase as TapUseCase.Pay
            return reader.copy(locationId = useCase.locationId)
        }
        override fun startSession(reader: Reader) {}
        override fun disconnectReader() {}
    }

    /** The intent's id is the client secret's part before "_secret_". */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) = call(callback) {
        intent(request("GET", "/payment_intents/${clientSecret.substringBefore("_secret_")}?client_secret=${URLEncoder.encode(clientSecret, "UTF-8")}", null))
    }

    fun collectPaymentMethod(intent: PaymentIntent, callback: PaymentIntentCallback) = call(callback) {
        if (connectedReader == null) throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "no reader connected")
        listener.onPaymentStatusChange(PaymentStatus.WAITING_FOR_INPUT)
        try {
            // The card tap: a purchase (9C 00) of the intent's amount
            val read = ContactlessKernel.run(ContactlessKernel.terminalConfiguration(), StandInCard.caKeys(), card, intent.amount, 0x00)
            log("card read: $read")
            when (read.status()) {
                Status.APPROVED, Status.ONLINE_REQUEST -> PaymentIntent(intent.id, intent.amount, intent.currency, intent.status,
                    "emv ${read.status()} pan ${read.get(0x5A)?.toHex()} cryptogram ${read.get(0x9F27)?.toHex()} ${read.get(0x9F26)?.toHex()}")
                Status.DECLINED -> throw TerminalException(TerminalErrorCode.CARD_DECLINED, "the card declined ${intent.id}")
                else -> throw TerminalException(TerminalErrorCode.CARD_READ_FAILED, "card read failed: ${read.error ?: read.failure}")
            }
        } finally {
            listener.onPaymentStatusChange(PaymentStatus.READY)
        }
    }

    fun confirmPaymentIntent(intent: PaymentIntent, callback: PaymentIntentCallback) = call(callback) {
        listener.onPaymentStatusChange(PaymentStatus.PROCESSING)
        try {
            intent(request("POST", "/payment_intents/${intent.id}/confirm", JSONObject().put("payment_method", intent.paymentMethod)))
        } finally {
            listener.onPaymentStatusChange(PaymentStatus.READY)
        }
    }

    private fun call(callback: PaymentIntentCallback, work: () -> PaymentIntent) {
        worker.execute {
            val result = try { work() } catch (e: Exception) {
                callback.onFailure(e as? TerminalException ?: TerminalException(TerminalErrorCode.STRIPE_API_ERROR, e.message ?: e.toString(), e))
                return@execute
            }
            callback.onSuccess(result)
        }
    }

    private fun intent(json: JSONObject) = PaymentIntent(json.getString("id"), json.getLong("amount"), json.getString("currency"), json.getString("status"))

    /** A payments API call authorised by the connection token; its error text comes back in the exception. */
    private fun request(method: String, path: String, body: JSONObject?): JSONObject {
        try {
            val conn = URL(api + path).openConnection() as HttpURLConnection
            conn.requestMethod = method
            conn.connectTimeout = 15_000
            conn.readTimeout = 30_000
            conn.setRequestProperty("Authorization", "Bearer ${sessionTokens.stripeSessionToken.orEmpty()}")
            if (body != null) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json")
                conn.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val code = conn.responseCode
            val text = (if (code in 200..299) conn.inputStream else conn.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            conn.disconnect()
            log("$method $path: HTTP $code")
            if (code !in 200..299) {
                throw TerminalException(TerminalErrorCode.STRIPE_API_ERROR, runCatching { JSONObject(text).getString("error") }.getOrDefault("HTTP $code"))
            }
            return JSONObject(text)
        } catch (e: IOException) {
            throw TerminalException(TerminalErrorCode.STRIPE_API_CONNECTION_ERROR, e.message ?: e.toString(), e)
        }
    }

    companion object {
        private var terminal: Terminal? = null

        @JvmStatic
        fun isInitialized(): Boolean = terminal != null

        /** Once per process; [offlineListener] and [localeConfig] change nothing here (no offline mode, no prompts). */
        @JvmStatic
        @Synchronized
        fun init(
            context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener,
            offlineListener: OfflineListener?, localeConfig: LocaleConfig,
        ): Terminal {
            check(terminal == null) { "Terminal is already initialized" }
            return Terminal(context, logLevel, tokenProvider, listener).also { terminal = it }
        }

        @JvmStatic
        val instance: Terminal
            get() = terminal ?: throw IllegalStateException("Terminal.init() has not been called")
    }
}
