package com.stripe.core.aidlrpcclient

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.squareup.wire.Message
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcService
import com.stripe.logging.terminal.log.LoggerFactory

/** Told when the RPC service connects, and when it goes (unexpected when the client did not unbind it). */
interface AidlConnectionListener {
    fun onConnect()
    fun onDisconnect(unexpected: Boolean)
}

/** The context each request carries to the service. */
fun interface RequestContextProvider {
    fun requestContext(): Map<String, String>
}

/** The binding to the RPC service of [connectionOwner]; [isServiceConnected] follows it. */
class AidlServiceConnection(
    private val listener: AidlConnectionListener,
    private val connectionOwner: String,
    loggerFactory: LoggerFactory,
) : ServiceConnection {
    private val logger = loggerFactory.create("AidlServiceConnection")

    @Volatile
    var service: AidlRpcService? = null
        private set

    val isServiceConnected: Boolean get() = service != null

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        service = AidlRpcService.Stub.asInterface(binder ?: return)
        logger.i("$connectionOwner connected to ${name.className}")
        listener.onConnect()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        service = null
        listener.onDisconnect(unexpected = true)
    }

    fun onUnbound() {
        service = null
        listener.onDisconnect(unexpected = false)
    }
}

/** Binds the RPC service and makes its requests: each an encoded message with the request context. */
class AidlRpcClient(
    private val context: Context,
    private val requestContextProvider: RequestContextProvider,
    private val connection: AidlServiceConnection,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.create("AidlRpcClient")

    @Throws(AidlRpcException::class)
    fun bindToService(action: String, packageName: String, className: String) {
        val intent = Intent().setClassName(packageName, className).apply { if (action.isNotEmpty()) this.action = action }
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            throw AidlRpcException("not allowed to bind $className", e)
        }
        if (!bound) throw AidlRpcException("cannot bind $className")
        logger.i("binding $className")
    }

    fun unbindFromService() {
        context.unbindService(connection)
        connection.onUnbound()
    }

    @Throws(AidlRpcException::class)
    fun setUpdateListener(service: String, listener: AidlRpcListener) = remote { setUpdateListener(service, listener) }

    @Throws(AidlRpcException::class)
    fun makeRequest(service: String, method: String, request: Message<*, *>, listener: AidlRpcListener) =
        remote { makeRequest(service, method, request.encode(), requestContextProvider.requestContext(), listener) }

    private fun remote(call: AidlRpcService.() -> Unit) {
        val service = connection.service ?: throw AidlRpcException("the service is not connected")
        try {
            service.call()
        } catch (e: RemoteException) {
            throw AidlRpcException("the service failed: ${e.message}", e)
        }
    }
}
