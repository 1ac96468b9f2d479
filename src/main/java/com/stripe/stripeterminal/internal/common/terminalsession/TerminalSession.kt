package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import java.util.concurrent.Executors

/**
 * An operation the app asked the SDK for. [run] records it as the operation in progress, logs its request, executes
 * it and hands any failure to [onFailure], which answers the app's [callback].
 */
abstract class ExternalOperation<C : ErrorCallback>(protected val callback: C) {
    abstract val exceptionHandler: TerminalOperationExceptionHandler
    abstract val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
    abstract val repository: TerminalSessionRepository

    @Volatile
    var isComplete = false
        private set

    @Throws(TerminalException::class)
    abstract fun execute()

    abstract fun sdkRequest(): SdkRequest

    fun run() {
        repository.setOperationInProgress(this)
        try {
            logger.i("request", "request" to sdkRequest())
            execute()
        } catch (e: Exception) {
            onFailure(exceptionHandler.toTerminalException(e))
        } finally {
            isComplete = true
        }
    }

    open fun onSuccess(response: SdkResponse) {
        logger.i("response", "response" to response)
    }

    open fun onFailure(e: TerminalException) {
        logger.e("operation failed", e)
        callback.onFailure(e)
    }
}

/** Turns whatever an operation throws into the [TerminalException] the app is told of. */
class TerminalOperationExceptionHandler {
    fun toTerminalException(e: Exception): TerminalException =
        e as? TerminalException ?: TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, e.message ?: e.toString(), e)
}

/** The session's record of the operation in progress. */
class TerminalSessionRepository {
    @Volatile
    private var inProgress: ExternalOperation<*>? = null

    fun getOperationInProgress(): ExternalOperation<*>? = inProgress

    fun setOperationInProgress(operation: ExternalOperation<*>) {
        inProgress = operation
    }
}

/** Runs the session's operations one at a time, in the order they were enqueued. */
class TerminalOperationExecutor {
    private val worker = Executors.newSingleThreadExecutor()

    fun enqueueOperation(operation: ExternalOperation<*>) {
        worker.execute { operation.run() }
    }
}

/** The connected reader's session: its updates, its offline mode, and an emergency disconnect. */
class ReaderSession(private val adapter: Adapter, private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>) {
    /** An mPOS reader's required updates come from the vendor's update service, which this SDK does not hold: none. */
    fun handleMposDeviceUpdates(reader: Reader) {
        logger.i("no required update for reader", "serialNumber" to reader.serialNumber)
    }

    /** The reader follows the SDK's simulated offline mode; only simulated readers have one, and they keep none here. */
    fun synchronizeSimulatedOfflineMode(reader: Reader) {}

    /** Drops the reader's connection after a failed connect, then runs [onDisconnected]. */
    fun emergencyDisconnectReader(reason: DisconnectReason, onDisconnected: () -> Unit) {
        try {
            adapter.disconnectReader()
        } catch (e: Exception) {
            logger.e("emergency disconnect failed ($reason)", e)
        }
        onDisconnected()
    }
}
