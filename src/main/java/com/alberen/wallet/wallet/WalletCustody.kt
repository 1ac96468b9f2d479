package com.alberen.wallet.wallet

import com.alberen.wallet.crypto.EvmSigner
import com.alberen.wallet.crypto.ShamirSSS
import com.alberen.wallet.security.SecureKeyVault
import org.json.JSONException
import java.io.IOException
import java.math.BigInteger
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

/**
 * Signs transactions with a key that is split into a device share and a server share:
 *  - provision(): seals this device's share in the [SecureKeyVault].
 *  - signAndSend(): unseals the device share with the authorized Cipher, combines it with the
 *    server share, rebuilds the key in memory for the sign operation and zeroes it right after.
 */
class WalletCustody(
    private val vault: SecureKeyVault,
    private val client: CustodyClient,
) {

    /**
     * Seals the hex-encoded device share with the given authorized Cipher; the decoded bytes
     * are zeroed afterwards.
     */
    @Throws(IOException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun provision(authorizedCipher: Cipher, deviceShareHex: String) {
        // An optional "0x" prefix is accepted. Each pair of hex digits becomes one byte, so
        // "0x0a1b" gives [0x0a, 0x1b].
        val shareBytes = hexToBytes(deviceShareHex)
        try {
            vault.sealDeviceShare(authorizedCipher, shareBytes)
        } finally {
            // Runs even when sealing throws, so the decoded share bytes are zeroed on every path.
            shareBytes.fill(0)
        }
    }

    /** Caller supplies the already-authorized Cipher obtained from the biometric/CryptoObject flow. */
    @Throws(IOException::class, BadPaddingException::class, IllegalBlockSizeException::class, JSONException::class)
    fun signAndSend(
        authorizedCipher: Cipher,
        serverShareHex: String,
        to: String, valueWei: BigInteger, data: ByteArray,
        nonce: BigInteger, gasPrice: BigInteger, gasLimit: BigInteger, chainId: Long,
    ): String {
        // Declared outside the try so the finally block can zero whatever was produced before a
        // failure; null means that step was not reached.
        var deviceBytes: ByteArray? = null
        var keyBytes: ByteArray? = null
        try {
            deviceBytes = vault.unsealDeviceShare(authorizedCipher)
            val deviceShare = parseShare(deviceBytes)
            val serverShare = parseShare(hexToBytes(serverShareHex))

            keyBytes = ShamirSSS.reconstruct(listOf(deviceShare, serverShare))  // IN-MEMORY ONLY
            // Signum 1 reads the bytes as unsigned, so a leading byte of 0xFF gives 255 rather
            // than -1.
            val priv = BigInteger(1, keyBytes)
            val raw = EvmSigner.signLegacyTx(
                nonce, gasPrice, gasLimit, to, valueWei, data, chainId, priv)
            // Masking with 0xFF gives two lowercase hex digits per byte, so byte -1 becomes "ff".
            return client.sendRawTransaction("0x" + raw.joinToString("") { "%02x".format(it.toInt() and 0xFF) })
        } finally {
            deviceBytes?.fill(0)
            keyBytes?.fill(0)   // NEVER left in memory past this call
        }
    }

    /**
     * Signs [message] as the wallet (an Ethereum signed message: keccak256 of "\u0019Ethereum Signed Message:\n",
     * the byte length and the bytes) with the key rebuilt from the two shares as in [signAndSend], zeroed right after.
     * Returns the 65-byte r||s||v signature (v = 27 or 28) as 0x-prefixed hex.
     */
    @Throws(IOException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun signMessage(authorizedCipher: Cipher, serverShareHex: String, message: String): String {
        var deviceBytes: ByteArray? = null
        var keyBytes: ByteArray? = null
        try {
            deviceBytes = vault.unsealDeviceShare(authorizedCipher)
            keyBytes = ShamirSSS.reconstruct(listOf(parseShare(deviceBytes), parseShare(hexToBytes(serverShareHex))))
            val m = message.toByteArray(Charsets.UTF_8)
            val digest = EvmSigner.keccak256("\u0019Ethereum Signed Message:\n${m.size}".toByteArray(Charsets.UTF_8) + m)
            val sig = EvmSigner.signDigest(digest, BigInteger(1, keyBytes))
            return "0x%064x%064x%02x".format(sig.r, sig.s, sig.recId + 27)
        } finally {
            deviceBytes?.fill(0)
            keyBytes?.fill(0)
        }
    }

    /** The first byte is the share's x coordinate; the whole buffer is passed on as hex. */
    private fun parseShare(buf: ByteArray): ShamirSSS.Share {
        // Throws on an empty buffer. The mask keeps x in 0..255, so byte -2 becomes 254.
        val x = buf[0].toInt() and 0xFF
        return ShamirSSS.Share(x, "0x" + buf.joinToString("") { "%02x".format(it.toInt() and 0xFF) })
    }

    private fun hexToBytes(s: String): ByteArray {
        val h = if (s.startsWith("0x")) s.substring(2) else s
        // Two characters make one byte. With an odd length, the last character is dropped.
        return ByteArray(h.length / 2) { ((Character.digit(h[2 * it], 16) shl 4) + Character.digit(h[2 * it + 1], 16)).toByte() }
    }
}
