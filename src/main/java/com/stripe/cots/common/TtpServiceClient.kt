package com.stripe.cots.common

import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpcclient.RequestContextProvider
import com.stripe.cots.aidlservice.TtpUpdateRequirements
import kotlinx.coroutines.runBlocking

/** The tap-to-pay service's requests, by the method name they are sent under. */
enum class TtpServiceRequestName { DISCONNECT_READER }

/** The tap-to-pay service is not bound (yet). */
class ReaderNotConnectedException : Exception("the tap-to-pay service is not connected")

/** Requests to the tap-to-pay service carry no context. */
class EmptyRequestContextProvider : RequestContextProvider {
    override fun requestContext(): Map<String, String> = emptyMap()
}

/** Receives the update requirements the service pushes (encoded [TtpUpdateRequirements]) into the manager's flow. */
internal class UpdateListener(private val manager: TtpConnectionManager) : AidlRpcListener.Stub() {
    override fun onComplete(completeBytes: ByteArray) {
        val requirements = TtpUpdateRequirements.ADAPTER.decode(completeBytes)
        runBlocking { manager._updateRequirementsFlow.emit(requirements) }
    }
}
