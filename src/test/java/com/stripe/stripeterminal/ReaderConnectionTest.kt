package com.stripe.stripeterminal

import android.Manifest
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.resourcerepository.DefaultActivationAuthRepository
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Connecting a reader through the SDK's connect operation, and the activation's authorisation. */
@RunWith(RobolectricTestRunner::class)
class ReaderConnectionTest {
    private val reader = Reader("SIMULATED-TTP-1", isSimulated = true)
    private val failingProvider = object : ConnectionTokenProvider {
        override fun fetchConnectionToken(callback: ConnectionTokenCallback) = callback.onFailure(ConnectionTokenException("backend down"))
    }

    @Test
    fun aConnectionWithoutTheLocationPermissionReportsItsError() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val terminal = if (Terminal.isInitialized()) Terminal.instance else Terminal.init(
            app, LogLevel.VERBOSE, failingProvider,
            object : TerminalListener {
                override fun onConnectionStatusChange(status: ConnectionStatus) {}
                override fun onPaymentStatusChange(status: PaymentStatus) {}
            },
            null, LocaleConfig.CardLanguagePreferenceIfAvailable,
        )
        val failed = CompletableFuture<TerminalException>()
        terminal.connectReader(
            reader,
            ConnectionConfiguration.TapToPayConnectionConfiguration(TapUseCase.Pay("tml_1"), true, object : TapToPayReaderListener {}),
            object : ReaderCallback {
                override fun onSuccess(reader: Reader) { failed.completeExceptionally(AssertionError("connected")) }
                override fun onFailure(e: TerminalException) { failed.complete(e) }
            },
        )
        assertEquals(TerminalErrorCode.LOCATION_SERVICES_DISABLED, failed.get(10, TimeUnit.SECONDS).errorCode)
        assertEquals(ConnectionStatus.NOT_CONNECTED, terminal.connectionStatus)
    }

    @Test
    fun aFailingTokenProviderFallsBackToTheReadersStoredSessionTokenOnly() = runBlocking {
        val local = LocalSessionTokenRepository()
        val auth = DefaultActivationAuthRepository(ConnectionTokenRepository(failingProvider), local, { SimulatedOfflineMode.DISABLED }, LoggerFactory(AndroidLogWriter))
        val noToken = runCatching { auth.getActivationAuth(reader) }.exceptionOrNull() as TerminalException
        assertEquals(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, noToken.errorCode)
        assertTrue(noToken.errorMessage, noToken.errorMessage.contains("backend down"))

        auth.onSuccessfulActivation(reader, ActivateReaderResponse("acct_1", "rpc_1", "lst_1"))
        val fallback = auth.getActivationAuth(reader)
        assertTrue(fallback is ActivationAuthToken.LocalSessionToken)
        assertEquals("lst_1", fallback.token)
    }
}
