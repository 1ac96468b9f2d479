package com.stripe.stripeterminal.internal.common.terminalsession.connect

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.terminalsession.ExternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository

/** Connects again to a reader that was lost, with the configuration it was connected by. */
internal class ReconnectReaderOperation(
    private val reader: Reader,
    disconnectReason: DisconnectReason,
    private val internalDisconnectReason: InternalDisconnectReason,
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    callback: Callback,
) : ExternalOperation<Callback>(callback) {
    @Volatile
    var disconnectReason = disconnectReason
        private set

    /** The reader was lost again while this reconnect runs: the newest reason is the one reported. */
    fun notifyReaderDisconnected(reason: DisconnectReason) {
        disconnectReason = reason
    }

    override fun execute() {
        val config = statusManager.connectionConfiguration
            ?: throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "no connection to restore")
        statusManager.reportReaderReconnecting()
        val connected = adapter.connectReader(reader, config)
        statusManager.readerUpdatedWhileConnecting(connected)
        statusManager.reportReaderConnected()
        onSuccess(SdkResponse.success(connected))
        callback.onSuccess()
    }

    override fun sdkRequest() = SdkRequest("reconnectReader", mapOf("serialNumber" to reader.serialNumber, "reason" to disconnectReason.name))
}

internal class ConnectReaderOperationFactory(
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    private val exceptionHandler: TerminalOperationExceptionHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val repository: TerminalSessionRepository,
) {
    fun createReconnectReaderOp(
        reader: Reader,
        disconnectReason: DisconnectReason,
        internalDisconnectReason: InternalDisconnectReason,
        callback: Callback,
    ) = ReconnectReaderOperation(
        reader, disconnectReason, internalDisconnectReason, adapter, statusManager, exceptionHandler, logger, repository, callback,
    )
}
