package com.alberen.wallet.ui

import android.content.Intent
import androidkeystore.AndroidKeyStoreProvider
import com.alberen.wallet.MainActivity
import com.alberen.wallet.R
import com.alberen.wallet.Servers
import com.alberen.wallet.UiDriver
import com.alberen.wallet.crypto.EvmSigner
import com.alberen.wallet.store.LocalLedger
import com.alberen.wallet.store.SealedStore
import com.alberen.wallet.wallet.ContactsClient
import com.alberen.wallet.wallet.CustodyClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import java.math.BigInteger
import java.net.URL

/** The Wallet, Holdings and Contacts tabs from MainActivity, signed in as alice, against the servers that ./test starts. */
@RunWith(RobolectricTestRunner::class)
class WalletTabsTest {
    private val alice = "0x1d1b26ffc85e8894273c2447ac91c6f9433f5b84"
    private val bob = "0x4d7c83862a4815ee0b8ad532c51964143b9e94c1"
    private val carol = "0x154ddc9a22c6aa0efe25e63de0b62ed07fb87ed6"
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get() }
    private val ui by lazy { UiDriver(activity) }

    @Before fun keystore() = AndroidKeyStoreProvider.install()

    private fun open(tab: String) { ui.tap(tab); ui.signIn(alice, "2468") }
    private fun served(path: String) = JSONObject(URL(Servers.url("https://wallet-api.example$path")).readText())

    @Test
    fun aSendMovesChkFromTheWalletToTheRecipientOnTheNodeAndOneToNoAddressMovesNothing() {
        val custody = CustodyClient()
        val chk = { w: String -> custody.getChkBalance(activity.getString(R.string.chk_token), w) }
        val before = chk(alice) to chk(bob)
        open("Wallet")
        ui.waitFor("Synced")
        ui.type("To address", bob.dropLast(1))
        ui.type("Amount (CHK)", "2.5")
        ui.tap("Send")
        ui.waitFor("is no address")
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
        ui.type("To address", bob)
        ui.tap("Send")
        ui.authenticate()
        ui.waitFor("Sent, tx 0x")
        val amount = BigInteger("2500000000000000000")
        assertEquals(before.first - amount to before.second + amount, chk(alice) to chk(bob))
    }

    @Test
    fun aCashNoteGivenVerifiesAndATamperedOneIsRefused() {
        open("Wallet")
        ui.type("Note serial (32 bytes hex)", "0x" + "ab".repeat(32))
        ui.type("Note type", "1")
        ui.type("Note value (cents)", "500")
        ui.type("Recipient Cash address", bob)
        ui.tap("Give note")
        ui.waitFor("Note given to")
        val note = ui.texts().first { it.startsWith("{\"v\":1") }
        assertEquals(1, LocalLedger(SealedStore(activity)).pendingNullifiers().length())

        ui.type("Received note (JSON)", note)
        ui.tap("Check note")
        ui.waitFor("Valid cash from")
        ui.type("Received note (JSON)", note.replace(bob.removePrefix("0x"), carol.removePrefix("0x")))
        ui.tap("Check note")
        ui.waitFor("Signature does not match note owner")
    }

    @Test
    fun holdingsRowsAreTheServedSudosWithTheirBalances() {
        open("Holdings")
        val sudos = served("/api/companies/my-sudos/$alice").getJSONArray("sudos")
        assertTrue(sudos.length() > 0)
        for (i in 0 until sudos.length()) {
            val s = sudos.getJSONObject(i)
            ui.waitFor(s.getString("name"))
            val balance = served("/api/aoid/sudo-nibiru/${s.getString("sudoId")}/balance").getString("balanceFormatted")
            assertTrue(balance, ui.texts().contains(balance))
        }
    }

    @Test
    fun aContactFoundByHandleIsAddedAndABadSignatureIsRefused() {
        open("Contacts")
        ui.waitFor("Bob")
        ui.type("Handle (@name)", "@carol")
        ui.tap("Find")
        ui.waitFor("Carol Nguyen @carol")
        ui.tap("Add contact")
        ui.authenticate()
        ui.waitFor("Added Carol Nguyen")
        val client = ContactsClient()
        assertTrue(client.listContacts(alice).any { it.wallet == carol })

        // The same message signed by a key that is not the wallet's.
        val nonce = "n" + System.nanoTime()
        val m = client.addMessage(alice, alice, bob, nonce).toByteArray()
        val s = EvmSigner.signDigest(EvmSigner.keccak256("\u0019Ethereum Signed Message:\n${m.size}".toByteArray() + m), BigInteger.valueOf(4242))
        val refused = assertThrows(RuntimeException::class.java) {
            client.addContact(alice, alice, bob, "Bob again", nonce, "0x%064x%064x%02x".format(s.r, s.s, s.recId + 27))
        }
        assertTrue(refused.message, refused.message!!.contains("signature does not match rootWallet"))
    }
}
