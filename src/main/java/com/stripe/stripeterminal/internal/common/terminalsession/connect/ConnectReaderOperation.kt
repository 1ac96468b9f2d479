/*
 * Connects to a reader as an external terminal operation and reports each stage to the status
 * manager. `execute` first prepares the location checks and the proxy listener, then rejects the
 * call if a connection already exists. Otherwise it asks the adapter to connect, optionally
 * activates the reader, handles mPOS updates and deferred activation, reports the connection, and
 * arms a one-shot watcher for the next disconnect. When auto-reconnect is supported, the adapter
 * gets `enqueueReconnectReaderOperation` as its disconnect handler, which forwards to an
 * unfinished reconnect or queues a new one. Failures other than already-connected trigger an
 * emergency disconnect before the base failure handling runs.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.connect

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.logging.terminal.log.TraceManager
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.helpers.OfflineSessionManager
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.activation.ActivationAuthType
import com.stripe.stripeterminal.internal.common.adapter.connection.DisconnectReasonRepository
import com.stripe.stripeterminal.internal.common.api.GeolocationUpdateListener
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListenerFactory
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.extensions.requiresActivation
import com.stripe.stripeterminal.internal.common.extensions.requiresProcessingBeforeConnect
import com.stripe.stripeterminal.internal.common.extensions.supportsAutoReconnect
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isMposDevice
import com.stripe.stripeterminal.internal.common.extensions.DeviceTypeExtensions.isShopifyDevice
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.ReaderActivationListener
import com.stripe.stripeterminal.internal.common.terminalsession.ExternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivateReaderOperationFactory
import com.stripe.stripeterminal.internal.common.terminalsession.activate.TerminalSessionReaderActivator
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.ChargeAttemptChangeListener
import com.stripe.transaction.ChargeAttemptManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ConnectReaderOperation(
    private val readerLazy: Lazy<Reader>,
    private val config: ConnectionConfiguration,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val statusManager: TerminalStatusManager,
    private val terminalSessionReaderActivator: TerminalSessionReaderActivator,
    private val offlineSessionManager: OfflineSessionManager,
    private val sessionTokenRepository: SessionTokenRepository,
    private val adapter: Adapter,
    private val traceManager: TraceManager,
    private val readerSession: ReaderSession,
    private val terminalOperationExecutor: TerminalOperationExecutor,
    private val proxyReaderListenerFactory: ProxyReaderListenerFactory,
    private val connectReaderOperationFactory: ConnectReaderOperationFactory,
    private val activateReaderOperationFactory: ActivateReaderOperationFactory,
    private val disconnectReasonRepository: DisconnectReasonRepository,
    private val readerActivationListener: ReaderActivationListener,
    private val backgroundScope: CoroutineScope,
    private val proxyResourceRepository: ProxyResourceRepository,
    private val chargeAttemptManager: ChargeAttemptManager,
    private val locationValidator: LocationServicesValidator,
    private val locationUpdateListener: GeolocationUpdateListener,
    callback: ReaderCallback
) : ExternalOperation<ReaderCallback>(callback) {

    // Resolved through the `Lazy` on first access, so `execute` and `sdkRequest` both see the same
    // `Reader` instance.
    private val reader: Reader get() = readerLazy.value

    @Throws(TerminalException::class)
    override fun execute() {
        // The listener is created before the status check, but it is only handed to the status
        // manager once the connection is allowed to proceed.
        val proxyReaderListener = proxyReaderListenerFactory.create(config)

        // This runs before any status change, so if it throws, nothing has been reported as
        // connecting yet.
        locationValidator.validateLocationServicesForConnectionConfiguration(config)

        locationUpdateListener.startListening()

        if (config.requiresProcessingBeforeConnect) {
            // Readers that process before connecting use the direct resource repository
            proxyResourceRepository.useDirectResourceRepository()
            // The adapter itself is registered as the charge attempt listener, but only for
            // configurations that process before connecting.
            chargeAttemptManager.setChargeAttemptListener(adapter as ChargeAttemptChangeListener)
        }

        // Only `NOT_CONNECTED` and `DISCOVERING` let the connection proceed, so a second connect
        // cannot start while one is pending or live.
        when (statusManager.connectionStatus) {
            // This error code is excluded from the emergency disconnect in `onFailure`, so the
            // existing connection is left untouched.
            ConnectionStatus.CONNECTING,
            ConnectionStatus.RECONNECTING,
            ConnectionStatus.CONNECTED ->
                throw TerminalException(
                    TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                    "You must disconnect from reader before starting a new connection."
                )
            ConnectionStatus.NOT_CONNECTED,
            ConnectionStatus.DISCOVERING -> {
                statusManager.setProxyReaderListener(proxyReaderListener)
                statusManager.reportReaderConnecting(reader, config)

                // Without auto-reconnect support the adapter gets no disconnect handler, so an
                // unexpected disconnect does not enqueue a reconnect from this class.
                val connectedReader = if (config.supportsAutoReconnect) {
                    adapter.connectReader(reader, config) { disconnectReason, internalReason ->
                        enqueueReconnectReaderOperation(disconnectReason, internalReason)
                    }
                } else {
                    adapter.connectReader(reader, config)
                }

                // The adapter may return a reader that differs from the one requested, and every
                // later step uses this returned reader.
                statusManager.readerUpdatedWhileConnecting(connectedReader)

                if (config.requiresActivation) {
                    statusManager.readerActivationStarted()
                    // Activation runs inline within `execute`, so `onSuccess` is not reached until
                    // it returns, and if it throws, the failure path runs.
                    terminalSessionReaderActivator
                        .activateReaderAndProcessActivation(
                            activationAuthType = ActivationAuthType.CONNECTION_TOKEN_OR_LOCAL_SESSION_TOKEN,
                            connectedReader = connectedReader,
                            connectionConfiguration = config
                        )
                }

                if (connectedReader.deviceType.isMposDevice) {
                    // Only a real, non-simulated Shopify mPOS device gets a session started before
                    // its update check.
                    if (connectedReader.deviceType.isShopifyDevice && connectedReader.isSimulated.not() ) {
                        // Start a session before handling reader updates
                        adapter.startSession(connectedReader)
                    }

                    statusManager.readerMandatoryUpdateCheckStarted()

                    // handles updates for the MPOS reader
                    readerSession.handleMposDeviceUpdates(connectedReader)

                    // if we have no session token, enqueue an op to activate the reader once online
                    // without blocking connectReader
                    if (sessionTokenRepository.stripeSessionToken.isNullOrBlank()) {
                        // With no usable session token (null or blank), activation is deferred
                        // until the device is online and then queued as its own operation, so this
                        // connect does not wait for it.
                        offlineSessionManager.activateReaderWhenOnline {
                            terminalOperationExecutor.enqueueOperation(
                                activateReaderOperationFactory
                                    .createActivateReaderOp(reader = connectedReader, connectionConfig = config)
                            )
                        }
                    }
                }

                // Connected is reported only after the mPOS update handling above has returned.
                statusManager.reportReaderConnected()
                readerSession.synchronizeSimulatedOfflineMode(connectedReader)
                // This fires once: it waits for the first `NOT_CONNECTED` value from the flow,
                // notifies the activation listener, and then the coroutine ends.
                backgroundScope.launch {
                    statusManager.connectionStatusFlow
                        .filter { it == ConnectionStatus.NOT_CONNECTED }
                        .first()
                    readerActivationListener.onReaderDisconnected()
                }

                // This calls the local overload, which records the SDK response and then calls the
                // reader callback.
                onSuccess(connectedReader)
            }
        }
    }

    // Disconnect handler passed to the adapter: delegates to a reconnect that is still in progress,
    // otherwise enqueues a new reconnect operation for the active reader
    fun enqueueReconnectReaderOperation(
        disconnectReason: DisconnectReason,
        internalDisconnectReason: InternalDisconnectReason
    ) {
        // The no-op callback means a reconnect started from here reports its result to no caller.
        val callback = object : Callback {
            override fun onSuccess() {}

            override fun onFailure(e: TerminalException) {}
        }
        // The reader comes from the status manager at disconnect time, not from the reader this
        // operation originally connected.
        val currentReader = statusManager.activeReader

        if (currentReader != null) {
            // While a connection is still being set up, a disconnect only logs an error and starts
            // no reconnect.
            if (statusManager.connectionStatus == ConnectionStatus.CONNECTING) {
                logger.e(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "reader is already connecting."
                    )
                )
            } else {
                val currentOp = repository.getOperationInProgress()
                // A reconnect that has not finished receives the new disconnect reason instead of
                // a second reconnect being queued behind it. For example, two disconnects in a row
                // produce one reconnect operation.
                if (currentOp is ReconnectReaderOperation && !currentOp.isComplete) {
                    logger.d("Delegating to in-progress ReconnectReaderOperation")
                    currentOp.notifyReaderDisconnected(disconnectReason)
                } else {
                    logger.d("Enqueueing new ReconnectReaderOperation")
                    terminalOperationExecutor.enqueueOperation(
                        connectReaderOperationFactory
                            .createReconnectReaderOp(
                                reader = currentReader,
                                disconnectReason = disconnectReason,
                                internalDisconnectReason = internalDisconnectReason,
                                callback = callback
                            )
                    )
                }
            }
        } else {
            // With no active reader there is nothing to reconnect to, so the event is only logged.
            logger.e(
                TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "no connected reader while reconnecting."
                )
            )
        }
    }

    override fun sdkRequest(): SdkRequest {
        // Building the request also starts a trace session keyed by the reader's serial number,
        // and it resolves the lazy reader.
        traceManager.startSession(reader.serialNumber)
        return SdkRequest.connectReader(reader, config)
    }

    override fun onFailure(e: TerminalException) {
        // Any failure other than already-connected is treated as a broken connection attempt that
        // must be torn down.
        if (e.errorCode != TerminalErrorCode.ALREADY_CONNECTED_TO_READER) {
            // The stored disconnect reason is consumed here, so it is used once for this failure
            // report.
            val disconnectReason = disconnectReasonRepository.consumeDisconnectReason()
            readerSession.emergencyDisconnectReader(disconnectReason) {
                // Connect-failed is reported from the completion block, after the emergency
                // disconnect has run.
                statusManager.reportReaderConnectFailed(disconnectReason)
            }
        }

        // The base failure handling runs last, after the teardown above has been started.
        super.onFailure(e)
    }

    fun onSuccess(reader: Reader) {
        // The base class gets the success response before the caller's `ReaderCallback` is invoked
        // with the connected reader.
        super.onSuccess(SdkResponse.Companion.success(reader))
        callback.onSuccess(reader)
    }
}
