package com.alberen.wallet.wallet

import android.content.Context
import androidkeystore.AndroidKeyStoreProvider
import com.alberen.wallet.R
import com.alberen.wallet.mailedCode
import com.alberen.wallet.identity.CredentialVerifier
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.security.SecureKeyVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger

/** The wallet's clients against the replacement servers that ./test starts (`alberen.server`). */
@RunWith(RobolectricTestRunner::class)
class WalletServersTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val custody = CustodyClient()
    private val auth = DeviceAuthClient()
    private val alice = "0x1d1b26ffc85e8894273c2447ac91c6f9433f5b84"
    private val bob = "0x4d7c83862a4815ee0b8ad532c51964143b9e94c1"
    private val carol = "0x154ddc9a22c6aa0efe25e63de0b62ed07fb87ed6"

    @Before fun keystore() = AndroidKeyStoreProvider.install()

    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }

    /** OTP, credential for this device's key (checked against the served IACA root); returns the key and the credential. */
    private fun register(wallet: String, pin: String): Pair<DeviceAuthKey, String> {
        custody.requestLoginOtp(wallet)
        val key = DeviceAuthKey(ctx)
        val credential = custody.issueCredential(wallet, mailedCode(wallet), pin, key.publicKeyHex())
        val subject = CredentialVerifier.verify(credential, custody.issuerStatus().getString("iacaPem"))
        assertEquals(key.publicKeyHex(), subject.devicePubHex)
        return key to credential
    }

    private fun signIn(wallet: String, pin: String, key: DeviceAuthKey, signed: (String) -> ByteArray = { it.toByteArray() }): String {
        val challenge = auth.getChallenge(wallet)
        val sig = key.newSignature().apply { update(signed(challenge)) }.sign()
        return auth.authenticate(wallet, challenge, hex(sig), pin)
    }

    @Test
    fun deviceLoginGivesASession() {
        val (key, _) = register(alice, "2468")
        assertTrue(signIn(alice, "2468", key).length > 20)
    }

    @Test
    fun custodySendMovesChkOnTheNode() {
        val (key, _) = register(alice, "2468")
        val session = signIn(alice, "2468", key)
        val vault = SecureKeyVault(ctx).apply { ensureWrappingKey() }
        val wallet = WalletCustody(vault, custody)
        wallet.provision(vault.newSealCipher(), custody.provisionDeviceShare(session))

        val amount = BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(5))
        val before = custody.getChkBalance(ctx.getString(R.string.chk_token), bob) to custody.getChkBalance(ctx.getString(R.string.chk_token), alice)
        val transfer = "a9059cbb" + bob.removePrefix("0x").padStart(64, '0') + amount.toString(16).padStart(64, '0')
        wallet.signAndSend(
            vault.newUnsealCipher(), custody.fetchSignShare(session, ctx.getString(R.string.chk_token), "0"),
            ctx.getString(R.string.chk_token), BigInteger.ZERO, CredentialVerifier.hexToBytes(transfer),
            custody.getNonce(alice), custody.getGasPrice(), BigInteger.valueOf(100_000), custody.getChainId(),
        )
        assertEquals(before.first + amount, custody.getChkBalance(ctx.getString(R.string.chk_token), bob))
        assertEquals(before.second - amount, custody.getChkBalance(ctx.getString(R.string.chk_token), alice))
    }

    @Test
    fun wrongPinAndBadSignatureAreRefused() {
        val (key, _) = register(carol, "1357")
        val wrongPin = assertThrows(DeviceAuthException::class.java) { signIn(carol, "0000", key) }
        assertEquals("wrong_pin" to 401, wrongPin.error to wrongPin.httpCode)
        val badSig = assertThrows(DeviceAuthException::class.java) { signIn(carol, "1357", key) { "other".toByteArray() } }
        assertEquals("bad_signature", badSig.error)
    }
}
