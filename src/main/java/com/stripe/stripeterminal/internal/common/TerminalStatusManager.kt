package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListener
import com.stripe.stripeterminal.internal.common.connectivity.ReaderConnectivityEvent
import com.stripe.stripeterminal.internal.common.enum_.ReaderConnectingStage
import com.stripe.stripeterminal.internal.common.log.DefaultReaderConnectivityEventLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Where the reader's connection stands: its status (told to the app's [listener] and logged as connectivity events),
 * the reader being connected or connected, and how far a connection has come.
 */
class TerminalStatusManager(
    private val listener: TerminalListener,
    private val connectivityLogger: DefaultReaderConnectivityEventLogger,
) {
    private val status = MutableStateFlow(ConnectionStatus.NOT_CONNECTED)
    val connectionStatusFlow: StateFlow<ConnectionStatus> = status
    val connectionStatus: ConnectionStatus get() = status.value

    @Volatile
    var activeReader: Reader? = null
        private set

    @Volatile
    var proxyReaderListener: ProxyReaderListener? = null
        private set

    /** The configuration the reader was connected by. */
    @Volatile
    var connectionConfiguration: ConnectionConfiguration? = null
        private set
    private var stage = ReaderConnectingStage.CONNECTING_TO_READER

    private fun setStatus(new: ConnectionStatus) {
        status.value = new
        listener.onConnectionStatusChange(new)
    }

    /** Discovery under way, or ended without a connection. */
    fun reportDiscovering(active: Boolean) {
        if (active) setStatus(ConnectionStatus.DISCOVERING)
        else if (connectionStatus == ConnectionStatus.DISCOVERING) setStatus(ConnectionStatus.NOT_CONNECTED)
    }

    fun setProxyReaderListener(listener: ProxyReaderListener?) {
        proxyReaderListener = listener
    }

    fun reportReaderConnecting(reader: Reader, config: ConnectionConfiguration) {
        activeReader = reader
        connectionConfiguration = config
        stage = ReaderConnectingStage.CONNECTING_TO_READER
        setStatus(ConnectionStatus.CONNECTING)
        connectivityLogger.onEvent(ReaderConnectivityEvent.Connecting(config))
    }

    fun readerUpdatedWhileConnecting(reader: Reader) {
        activeReader = reader
    }

    fun readerActivationStarted() {
        stage = ReaderConnectingStage.ACTIVATING_READER
    }

    fun readerMandatoryUpdateCheckStarted() {
        stage = ReaderConnectingStage.HANDLING_MANDATORY_UPDATES
    }

    fun reportReaderReconnecting() {
        setStatus(ConnectionStatus.RECONNECTING)
        connectionConfiguration?.let { connectivityLogger.onEvent(ReaderConnectivityEvent.Reconnecting(it)) }
    }

    fun reportReaderConnected() {
        setStatus(ConnectionStatus.CONNECTED)
        connectionConfiguration?.let { connectivityLogger.onEvent(ReaderConnectivityEvent.Connected(it)) }
    }

    fun reportReaderConnectFailed(reason: DisconnectReason) {
        activeReader = null
        setStatus(ConnectionStatus.NOT_CONNECTED)
        connectionConfiguration?.let { connectivityLogger.onEvent(ReaderConnectivityEvent.ConnectFailed(it, reason, stage)) }
    }
}
