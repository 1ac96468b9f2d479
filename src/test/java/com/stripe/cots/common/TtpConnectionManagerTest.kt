package com.stripe.cots.common

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.stripe.core.aidlrpc.RpcMessageHandler
import com.stripe.cots.aidlservice.AbstractTtpService
import com.stripe.cots.aidlservice.TtpDisconnectReaderRequest
import com.stripe.cots.aidlservice.TtpDisconnectReaderResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The connection to the tap-to-pay service over its RPC binder. The service's own message handler needs hidden
 * strings (README), so the bound service here answers through a handler of the test's.
 */
@RunWith(RobolectricTestRunner::class)
class TtpConnectionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private var answer: RpcResponse = RpcResponse()
    private val service = object : AbstractTtpService() {
        override suspend fun createMessageHandler(): Any = RpcMessageHandler { _, method, _, _ ->
            assertEquals("DISCONNECT_READER", method)
            answer
        }
    }
    private val loggers = LoggerFactory(AndroidLogWriter)
    private val manager = TtpConnectionManager(
        app, Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined), loggers, "test", false, ErrorReporter(loggers),
    )

    private fun disconnectReader() = runBlocking {
        manager.makeRequest(TtpServiceRequestName.DISCONNECT_READER, TtpDisconnectReaderRequest(), TtpDisconnectReaderResponse.ADAPTER)
    }

    @Test
    fun theDeclaredServiceIsBoundAndItsAnswersAndErrorsComeBack() {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.stripe.cots.aidlservice.TtpService"), service.onBind(Intent()),
        )
        // Binding completes on the main thread: the first request finds the service not yet connected.
        assertTrue(runCatching { disconnectReader() }.exceptionOrNull() is ReaderNotConnectedException)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.updateListeners.containsKey("TTP_SERVICE"))

        assertEquals(TtpDisconnectReaderResponse(), disconnectReader())
        answer = RpcResponse(application_error_code = 3, error_message = "no reader")
        assertEquals("App Error: 3 'no reader'", runCatching { disconnectReader() }.exceptionOrNull()?.message)
        answer = RpcResponse(rpc_error_code = 14, error_message = "unavailable")
        assertEquals("RPC Error: 14 'unavailable'", runCatching { disconnectReader() }.exceptionOrNull()?.message)
    }
}
