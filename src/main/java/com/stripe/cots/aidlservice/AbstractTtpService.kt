package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcService
import com.stripe.core.aidlrpc.RpcMessageHandler
import com.stripe.proto.net.rpc.base.RpcResponse
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking

/**
 * The tap-to-pay service: a bound RPC service whose requests go to the message handler that [createMessageHandler]
 * makes; a request it cannot answer gets an RPC error with the reason.
 */
abstract class AbstractTtpService : Service() {
    abstract suspend fun createMessageHandler(): Any

    /** The listeners that the service's update pushes go to, by service name. */
    val updateListeners = ConcurrentHashMap<String, AidlRpcListener>()

    private val binder = object : AidlRpcService.Stub() {
        override fun makeRequest(service: String, method: String, request: ByteArray, context: Map<String, String>, listener: AidlRpcListener) {
            val response = try {
                val handler = runBlocking { createMessageHandler() } as RpcMessageHandler
                handler.handle(service, method, request, context)
            } catch (e: Throwable) {
                RpcResponse(rpc_error_code = INTERNAL, error_message = "$method failed: $e")
            }
            listener.onComplete(RpcResponse.ADAPTER.encode(response))
        }

        override fun setUpdateListener(service: String, listener: AidlRpcListener) {
            updateListeners[service] = listener
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    companion object {
        /** The RPC status of a request the service failed on. */
        const val INTERNAL = 13
    }
}
