package com.alberen.wallet.ui

import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import com.alberen.wallet.MainActivity
import com.alberen.wallet.UiDriver
import com.alberen.wallet.mailedCode
import com.alberen.wallet.store.SessionStore
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Sign-in and the Identity tab from MainActivity, against the replacement servers that ./test starts. */
@RunWith(RobolectricTestRunner::class)
class IdentityTabTest {
    private val alice = "0x1d1b26ffc85e8894273c2447ac91c6f9433f5b84"
    private val bob = "0x4d7c83862a4815ee0b8ad532c51964143b9e94c1"
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get() }
    private val ui by lazy { UiDriver(activity) }

    @Before fun keystore() = AndroidKeyStoreProvider.install()

    private fun register(wallet: String, pin: String, code: String? = null) {
        ui.type("Wallet address", wallet)
        ui.tap("Send code")
        ui.type("Code", code ?: mailedCode(wallet))
        ui.type("PIN", pin)
        ui.tap("Sign in")
    }

    /** Passes both prompts of a first sign-in: the device key for the challenge, the wrap key for the custody share. */
    private fun confirm() { ui.authenticate(); ui.authenticate() }

    @Test
    fun loginWithAWrongCodeThenTheRightOneReachesTheVerifiedIdentity() {
        ui.tap("Identity")
        register(alice, "2468", code = "000000")
        ui.waitFor("Sign-in failed: invalid_otp")
        ui.type("Code", mailedCode(alice))
        ui.tap("Sign in")
        confirm()
        ui.waitFor("Credential verified")
        assertTrue(SessionStore.isSignedIn(activity))
        assertTrue(ui.texts().contains("Alice Martin"))

        ui.tap("New challenge")
        ui.tap("Present credential")
        ui.authenticate()
        ui.waitFor("Presentation signed")
        ui.tap("Check presentation")
        ui.waitFor("Presentation verified: Alice Martin")
        ui.tap("New challenge")
        ui.tap("Check presentation")
        ui.waitFor("Presentation refused: nonce mismatch")
    }

    @Test
    fun aWrongPinAfterSignOutShowsTheError() {
        ui.tap("Identity")
        register(bob, "1357")
        confirm()
        ui.waitFor("Credential verified")
        ui.tap("Sign out")
        ui.type("PIN", "9999")
        ui.tap("Sign in")
        ui.authenticate()
        ui.waitFor("Wrong PIN.")
        assertTrue(!SessionStore.isSignedIn(activity))
    }
}
