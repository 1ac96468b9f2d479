package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.activation.ActivationAuthType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository
import com.stripe.stripeterminal.internal.common.terminalsession.ExternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import kotlinx.coroutines.runBlocking

/**
 * Activates a connected reader: gets the authorisation [ActivationAuthType] allows, has the backend [activate] the
 * reader with it, keeps the session token it answers with, and records the activation.
 */
class TerminalSessionReaderActivator(
    private val authRepository: ActivationAuthRepository,
    private val sessionTokenRepository: SessionTokenRepository,
    private val activate: (Reader, ConnectionConfiguration, ActivationAuthToken) -> ActivateReaderResponse,
) {
    fun activateReaderAndProcessActivation(
        activationAuthType: ActivationAuthType,
        connectedReader: Reader,
        connectionConfiguration: ConnectionConfiguration,
    ): ActivateReaderResponse = runBlocking {
        val auth = when (activationAuthType) {
            ActivationAuthType.CONNECTION_TOKEN -> authRepository.getTokenAndRefresh()
            ActivationAuthType.CONNECTION_TOKEN_OR_LOCAL_SESSION_TOKEN -> authRepository.getActivationAuth(connectedReader)
        }
        activate(connectedReader, connectionConfiguration, auth).also { response ->
            sessionTokenRepository.stripeSessionToken = response.sdkRpcSessionToken
            authRepository.onSuccessfulActivation(connectedReader, response)
        }
    }
}

/** Activates an mPOS reader that connected while offline, once it is online. */
class ActivateReaderOperation(
    private val reader: Reader,
    private val connectionConfig: ConnectionConfiguration,
    private val activator: TerminalSessionReaderActivator,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    callback: Callback,
) : ExternalOperation<Callback>(callback) {
    override fun execute() {
        activator.activateReaderAndProcessActivation(ActivationAuthType.CONNECTION_TOKEN, reader, connectionConfig)
        onSuccess(SdkResponse.success(reader))
        callback.onSuccess()
    }

    override fun sdkRequest() = SdkRequest("activateReader", mapOf("serialNumber" to reader.serialNumber))
}

class ActivateReaderOperationFactory(
    private val activator: TerminalSessionReaderActivator,
    private val exceptionHandler: TerminalOperationExceptionHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val repository: TerminalSessionRepository,
) {
    /** Its outcome is only logged: nobody waits for it. */
    fun createActivateReaderOp(reader: Reader, connectionConfig: ConnectionConfiguration) = ActivateReaderOperation(
        reader, connectionConfig, activator, exceptionHandler, logger, repository,
        object : Callback {
            override fun onSuccess() {}
            override fun onFailure(e: com.stripe.stripeterminal.external.models.TerminalException) {}
        },
    )
}
