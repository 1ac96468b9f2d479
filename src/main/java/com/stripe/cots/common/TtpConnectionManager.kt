/*
 * Manages the link to a TTP AIDL service in this app's own package, picking the simulated or real
 * service class by `isSimulated`, and turns callback-based RPC calls into suspending calls.
 * `makeRequest` binds on demand, sends a proto request, waits for the listener to resume the
 * coroutine, then maps the decoded result to a value or an exception. When the connection comes
 * up, an update listener is registered. Disconnect events are published on `disconnectFlow`. Every
 * client call goes through `withAidlClient`, which reports `AidlRpcException` to the error
 * reporter and rethrows it.
 */
package com.stripe.cots.common

import android.content.Context
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.core.aidlrpcclient.AidlRpcClient
import com.stripe.core.aidlrpcclient.AidlServiceConnection
import com.stripe.cots.aidlservice.TtpDisconnectReaderRequest
import com.stripe.cots.aidlservice.TtpDisconnectReaderResponse
import com.stripe.cots.aidlservice.TtpUpdateRequirements
import com.stripe.crpcclient.CrpcResponse
import com.stripe.crpcclient.toResponseType
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class TtpConnectionManager(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    loggerFactory: LoggerFactory,
    connectionOwner: String,
    private val isSimulated: Boolean,
    private val errorReporter: ErrorReporter,
) {
    private val emptyRequestContextProvider = EmptyRequestContextProvider()
    private val aidlServiceConnection = AidlServiceConnection(
        object : AidlConnectionListener {
            override fun onConnect() {
                // `onConnect` is not a suspend function, so registration is launched in
                // `appScope`, and any failure is reported by `withAidlClient`.
                appScope.launch {
                    withAidlClient {
                        setUpdateListener("TTP_SERVICE", updateListener)
                    }
                }
            }

            override fun onDisconnect(unexpected: Boolean) {
                // Blocks the callback thread until every current collector has received the value;
                // with no collectors, the value is dropped. True means the disconnect was
                // unexpected.
                runBlocking { _disconnectFlow.emit(unexpected) }
            }
        },
        connectionOwner,
        loggerFactory,
    )
    private val aidlClient = AidlRpcClient(
        context,
        emptyRequestContextProvider,
        aidlServiceConnection,
        loggerFactory,
    )
    private val logger = loggerFactory.create("TtpConnectionManager")

    /**
     * No replay or buffer, so events emitted before a collector subscribes are lost.
     */
    private val _disconnectFlow = MutableSharedFlow<Boolean>()
    val disconnectFlow: Flow<Boolean> = _disconnectFlow.asSharedFlow()

    internal val _updateRequirementsFlow = MutableSharedFlow<TtpUpdateRequirements>()
    /**
     * Exposed as the mutable flow itself, not wrapped with `asSharedFlow`.
     */
    val updateRequirementsFlow: Flow<TtpUpdateRequirements> = _updateRequirementsFlow

    /**
     * Update listener registered with the service once connected, created on first use.
     */
    private val updateListener by lazy {
        UpdateListener(this)
    }

    /**
     * Delegates to the connection, so each read reflects the current binding state.
     */
    private val isConnected by aidlServiceConnection::isServiceConnected

    private suspend fun bindIfNeeded() {
        if (!isConnected) {
            // Binding runs on the injected dispatcher rather than the caller's context.
            withContext(dispatcher) {
                val packageName = context.packageName
                val serviceClassName = if (isSimulated) {
                    "com.stripe.cots.aidlservice.simulated.SimulatedTtpService"
                } else {
                    "com.stripe.cots.aidlservice.TtpService"
                }
                withAidlClient { bindToService("", packageName, serviceClassName) }
            }
        }
    }

    suspend fun <Request : Message<Request, *>, Response : Message<Response, *>> makeRequest(
        method: TtpServiceRequestName,
        request: Request,
        responseAdapter: ProtoAdapter<Response>
    ): Response {
        // Binding may not complete right away, so the state is checked again below, and the call
        // fails fast instead of waiting.
        bindIfNeeded()
        if (!isConnected) {
            throw ReaderNotConnectedException()
        }
        // Suspends until `CoroutineRpcListener.onComplete` resumes it; nothing else resumes this
        // continuation.
        val raw = suspendCoroutine<RpcResponse> { cont ->
            withAidlClient {
                makeRequest("TTP_SERVICE", method.name, request, CoroutineRpcListener(cont))
            }
        }
        // Application and RPC errors both become `IllegalStateException` carrying the code and
        // message; only `Success` yields the decoded response.
        return when (val response = raw.toResponseType(responseAdapter)) {
            is CrpcResponse.ApplicationError -> throw IllegalStateException("App Error: ${response.code} '${response.message}'")
            is CrpcResponse.RpcError -> throw IllegalStateException("RPC Error: ${response.code} '${response.message}'")
            is CrpcResponse.Success -> response.response
        }
    }

    @Throws(AidlRpcException::class)
    suspend fun disconnect() {
        // Does nothing when not connected, so repeated calls send no request.
        if (!isConnected) {
            return
        }
        // The disconnect request is sent before unbinding; if it throws, `unbindFromService` is
        // skipped.
        makeRequest(
            TtpServiceRequestName.DISCONNECT_READER,
            TtpDisconnectReaderRequest(),
            TtpDisconnectReaderResponse.ADAPTER
        )
        withAidlClient { unbindFromService() }
    }

    /**
     * Helper wrapper for reporting [AidlRpcException]s thrown by [AidlRpcClient] APIs.
     */
    @Throws(AidlRpcException::class)
    private inline fun <T> withAidlClient(block: AidlRpcClient.() -> T): T {
        return try {
            block(aidlClient)
        } catch (exception: AidlRpcException) {
            // The error is reported and then rethrown, so callers still see the original
            // exception.
            errorReporter.reportError(exception)
            throw exception
        }
    }

    private class CoroutineRpcListener(private val cont: Continuation<RpcResponse>) :
        AidlRpcListener.Stub() {
        override fun onComplete(completeBytes: ByteArray) {
            // Decodes the raw bytes into an `RpcResponse` envelope; `makeRequest` converts it to
            // the typed response afterwards.
            val response = RpcResponse.ADAPTER.decode(completeBytes)
            cont.resume(response)
        }
    }
}
