package com.alberen.wallet.ui.merchant

import android.content.Intent
import android.content.pm.PackageManager
import androidkeystore.AndroidKeyStoreProvider
import com.alberen.wallet.MainActivity
import com.alberen.wallet.Servers
import com.alberen.wallet.UiDriver
import com.alberen.wallet.merchant.StaffClient
import com.alberen.wallet.wallet.MerchantClient
import com.s.card.StandInCard
import com.stripe.stripeterminal.Terminal
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URL

/** The Merchant tab from MainActivity on alice's device (her business): staff sign-in and sales, against the servers. */
@RunWith(RobolectricTestRunner::class)
class MerchantTabTest {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get() }
    private val ui by lazy { UiDriver(activity) }
    private val dana = "dana@martinbakery.example" to "bread-4471"
    private val eli = "eli@martinbakery.example" to "shelf-2290"

    @Before fun keystore() = AndroidKeyStoreProvider.install()

    private fun openTill() {
        ui.tap("Merchant")
        ui.signIn("0x1d1b26ffc85e8894273c2447ac91c6f9433f5b84", "2468")
        ui.waitFor("Staff sign-in")
    }

    private fun staffSignIn(email: String, password: String) {
        ui.type("Email", email)
        ui.type("Password", password)
        ui.tap("Sign in")
    }

    private fun sudoLedger(id: String) =
        BigDecimal(JSONObject(URL(Servers.url("https://wallet-api.example/api/aoid/sudo-nibiru/$id/balance")).readText()).getString("balance"))

    @Test
    fun onlyStaffWithPaymentsAcceptGetTheTillAndAWrongPasswordIsRejected() {
        openTill()
        staffSignIn(dana.first, "not-" + dana.second)
        ui.waitFor("Wrong email or password.")
        staffSignIn(eli.first, eli.second)
        ui.waitFor("Signed in: Eli Cohen")
        ui.waitFor("does not have the payments.accept permission")
        assertFalse(ui.texts().contains("New sale"))
        ui.tap("Sign out")
        staffSignIn(dana.first, dana.second)
        ui.waitFor("Signed in: Dana Roy")
        ui.waitFor("New sale")
    }

    @Test
    fun aRefusalWithNoBodyIsStillAWrongPasswordOrASwitchedOffFeature() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(if (it.requestURI.path.endsWith("/login")) 401 else 503, -1); it.close() }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            assertThrows(StaffClient.LoginRejected::class.java) { StaffClient(base).login(dana.first, dana.second) }
            assertThrows(MerchantClient.FeatureDisabled::class.java) { MerchantClient(base, base).createSale(1710, "CAD", "201", "chk-app-1") }
        } finally { server.stop(0) }
    }

    @Test
    fun anOnlineCardSaleCreatedThenMarkedPaidSettlesIntoTheSudo() {
        val before = sudoLedger("201")
        openTill()
        staffSignIn(dana.first, dana.second)
        ui.type("Amount (CAD)", "17.10")
        ui.type("Settlement sudo-id", "201")
        ui.tap("Create sale for online card")
        ui.waitFor("Sale created")
        ui.tap("Mark paid (move CHK)")
        ui.waitFor("Paid. Settled 10.00 CHK into sudo 201")
        assertEquals(before + BigDecimal("10.00"), sudoLedger("201"))
    }

    @Test
    fun aTapOfAnApprovingCardCompletesTheSaleAndADecliningCardDoesNot() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val before = sudoLedger("201")
        openTill()
        staffSignIn(dana.first, dana.second)
        ui.type("Amount (CAD)", "8.55")
        ui.type("Settlement sudo-id", "201")
        ui.tap("Tap to Pay")
        ui.allow()
        ui.waitFor("Reader ready")
        ui.tap("Tap to Pay")
        ui.waitFor("Paid. Settled 5.00 CHK into sudo 201")
        assertEquals(before + BigDecimal("5.00"), sudoLedger("201"))

        Terminal.instance.card.decision = StandInCard.Decision.DECLINE
        try {
            ui.type("Amount (CAD)", "8.55")
            ui.tap("Tap to Pay")
            ui.waitFor("Collect failed: CARD_DECLINED")
            assertEquals(before + BigDecimal("5.00"), sudoLedger("201"))
        } finally { Terminal.instance.card.decision = StandInCard.Decision.APPROVE }
    }
}
