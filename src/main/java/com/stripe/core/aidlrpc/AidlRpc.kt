package com.stripe.core.aidlrpc

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.stripe.proto.net.rpc.base.RpcResponse

/** An RPC to a bound service that could not be made: the service is not bound, or its binder failed. */
class AidlRpcException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Answers one RPC of the service: the request's encoded message in, the encoded answer out. */
fun interface RpcMessageHandler {
    fun handle(service: String, method: String, request: ByteArray, context: Map<String, String>): RpcResponse
}

/** Receives an answer from the service (an encoded message), in this process or across processes. */
interface AidlRpcListener : IInterface {
    fun onComplete(completeBytes: ByteArray)

    /** The receiving side: a binder that hands each answer to [onComplete]. */
    abstract class Stub : Binder(), AidlRpcListener {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != ON_COMPLETE) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            onComplete(data.createByteArray()!!)
            reply?.writeNoException()
            return true
        }

        companion object {
            /** The listener behind [binder]: the local one itself, else a proxy that calls it across processes. */
            fun asInterface(binder: IBinder): AidlRpcListener =
                binder.queryLocalInterface(DESCRIPTOR) as? AidlRpcListener ?: ListenerProxy(binder)
        }
    }

    companion object {
        const val DESCRIPTOR = "com.stripe.core.aidlrpc.AidlRpcListener"
        const val ON_COMPLETE = IBinder.FIRST_CALL_TRANSACTION
    }
}

/** The RPC service a client binds: requests to its services' methods, and listeners for the updates they push. */
interface AidlRpcService : IInterface {
    fun makeRequest(service: String, method: String, request: ByteArray, context: Map<String, String>, listener: AidlRpcListener)

    fun setUpdateListener(service: String, listener: AidlRpcListener)

    abstract class Stub : Binder(), AidlRpcService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                MAKE_REQUEST -> {
                    data.enforceInterface(DESCRIPTOR)
                    val service = data.readString()!!
                    val method = data.readString()!!
                    val request = data.createByteArray()!!
                    val context = HashMap<String, String>().also { data.readMap(it, String::class.java.classLoader) }
                    makeRequest(service, method, request, context, AidlRpcListener.Stub.asInterface(data.readStrongBinder()))
                }
                SET_UPDATE_LISTENER -> {
                    data.enforceInterface(DESCRIPTOR)
                    setUpdateListener(data.readString()!!, AidlRpcListener.Stub.asInterface(data.readStrongBinder()))
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
            reply?.writeNoException()
            return true
        }

        companion object {
            fun asInterface(binder: IBinder): AidlRpcService =
                binder.queryLocalInterface(DESCRIPTOR) as? AidlRpcService ?: ServiceProxy(binder)
        }
    }

    companion object {
        const val DESCRIPTOR = "com.stripe.core.aidlrpc.AidlRpcService"
        const val MAKE_REQUEST = IBinder.FIRST_CALL_TRANSACTION
        const val SET_UPDATE_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}

private fun IBinder.call(descriptor: String, code: Int, write: Parcel.() -> Unit) {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    try {
        data.writeInterfaceToken(descriptor)
        data.write()
        transact(code, data, reply, 0)
        reply.readException()
    } finally {
        reply.recycle()
        data.recycle()
    }
}

private class ListenerProxy(private val remote: IBinder) : AidlRpcListener {
    override fun asBinder() = remote

    override fun onComplete(completeBytes: ByteArray) =
        remote.call(AidlRpcListener.DESCRIPTOR, AidlRpcListener.ON_COMPLETE) { writeByteArray(completeBytes) }
}

private class ServiceProxy(private val remote: IBinder) : AidlRpcService {
    override fun asBinder() = remote

    override fun makeRequest(service: String, method: String, request: ByteArray, context: Map<String, String>, listener: AidlRpcListener) =
        remote.call(AidlRpcService.DESCRIPTOR, AidlRpcService.MAKE_REQUEST) {
            writeString(service)
            writeString(method)
            writeByteArray(request)
            writeMap(context)
            writeStrongBinder(listener.asBinder())
        }

    override fun setUpdateListener(service: String, listener: AidlRpcListener) =
        remote.call(AidlRpcService.DESCRIPTOR, AidlRpcService.SET_UPDATE_LISTENER) {
            writeString(service)
            writeStrongBinder(listener.asBinder())
        }
}
