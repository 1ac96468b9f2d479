package com.alberen.wallet.cash

import com.alberen.wallet.crypto.EvmSigner
import com.alberen.wallet.store.SealedStore
import java.math.BigInteger
import java.security.SecureRandom
import org.json.JSONObject

/**
 * The Cash owner key (`cashKey`), kept in the sealed store, and the local
 * building and verification of signed bearer transfers.
 */
class CashWallet(private val store: SealedStore) {

    companion object {
        private const val CURVE_N = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141"
        private const val SK_SLOT = "cash_sk"

        // secp256k1 curve order n.
        private val N = BigInteger(CURVE_N, 16)
    }

    /**
     * Returns this wallet's Cash ("to") address, generating the owner `cashKey`
     * (a random secp256k1 scalar) if none is stored yet. An existing key is
     * reused and keeps its original address.
     */
    fun ensureCashKey(): String {
        // Generates a key only when none is stored, so an existing key and its address are never
        // replaced.
        if (!store.has(SK_SLOT)) {
            val rnd = SecureRandom()
            var k: BigInteger
            do {
                val b = ByteArray(32); rnd.nextBytes(b)
                k = BigInteger(1, b)
            } while (k < BigInteger.ONE || k >= N)  // valid secp256k1 scalar
            // Stored as lowercase hex, left-padded with zeros to a fixed 64 digits.
            store.putString(SK_SLOT, k.toString(16).padStart(64, '0'))
        }
        return address()
    }

    fun hasCashKey(): Boolean = store.has(SK_SLOT)

    /** The wallet's Cash ("to") address. Throws if no cash key is stored. */
    fun address(): String {
        val k = BigInteger(store.getString(SK_SLOT) ?: error("no cash key"), 16)
        return EvmSigner.addressFromPrivate(k)
    }

    /**
     * Spend digest: keccak256 over the label, chainId, contract, serial and
     * recipient, so a signature authorizes only this note, on this contract and
     * chain, to this recipient.
    */
    fun spendDigest(
        chainId: Long,
        contract: String,
        serialHex: String,
        recipient: String,
    ): ByteArray {
        val label = "CHKCASH-SPEND-v2".toByteArray(Charsets.US_ASCII)
        // chainId becomes a 32-byte big-endian word, so 1 is 31 zero bytes followed by 0x01.
        val cid = to32(BigInteger.valueOf(chainId))
        val c = EvmSigner.hexToBytes(contract)
        val s = EvmSigner.hexToBytes(serialHex)
        val t = EvmSigner.hexToBytes(recipient)
        // Fixed sizes keep the concatenation unambiguous: 16 label + 32 chainId + 20 contract + 32
        // serial + 20 recipient = 120 bytes hashed.
        require(c.size == 20 && s.size == 32 && t.size == 20) { "bad field sizes" }
        return EvmSigner.keccak256(label + cid + c + s + t)
    }

    /**
     * Build a bearer transfer of serial `serialHex` (typeId) to `recipient`,
     * signed by this wallet's cashKey. The signature is the 65-byte
     * `r||s||v` over the Ethereum signed-message hash of [spendDigest].
     */
    fun buildTransfer(
        chainId: Long, contract: String, serialHex: String, typeId: Int, recipient: String
    ): String {
        val priv = BigInteger(store.getString(SK_SLOT) ?: error("no cash key"), 16)
        val digest = spendDigest(chainId, contract, serialHex, recipient)
        val sig = EvmSigner.signDigest(ethPrefixed(digest), priv)
        // v is recId plus 27, the Ethereum recovery byte form.
        val sig65 = to32(sig.r) + to32(sig.s) + byteArrayOf((sig.recId + 27).toByte())
        val from = EvmSigner.addressFromPrivate(priv)
        // serial is given a 0x prefix when missing; sig is the lowercase hex of r||s||v.
        return JSONObject()
            .put("v", 1).put("chainId", chainId).put("contract", contract)
            .put("serial", if (serialHex.startsWith("0x")) serialHex else "0x$serialHex")
            .put("typeId", typeId)
            .put("from", from).put("to", recipient)
            .put("sig", "0x" + sig65.joinToString("") { "%02x".format(it.toInt() and 0xff) })
            .toString()
    }

    data class Result(val valid: Boolean, val message: String, val serial: String, val to: String)

    /**
     * Verify a bearer transfer locally: recovers the signer of its spend digest
     * and checks it against `from`.
     */
    fun verifyTransfer(transferJson: String): Result {
        return try {
            val t = JSONObject(transferJson)
            val chainId = t.getLong("chainId")
            val contract = t.getString("contract")
            val serial = t.getString("serial")
            val to = t.getString("to")
            val from = t.getString("from")
            val sig65 = EvmSigner.hexToBytes(t.getString("sig"))
            // The digest is rebuilt from the JSON fields, so any change to chainId, contract,
            // serial or to changes the recovered signer.
            val digest = spendDigest(chainId, contract, serial, to)
            val recovered = EvmSigner.recoverAddress(ethPrefixed(digest), sig65)
            // Compared case-insensitively, so checksummed and lowercase addresses match.
            if (recovered.equals(from, ignoreCase = true))
                Result(true, "Valid cash from $from -> $to", serial, to)
            else
                Result(false, "Signature does not match note owner", serial, to)
        } catch (e: Exception) {
            // Any parse, size or recovery failure returns an invalid result instead of throwing,
            // with serial and to left empty.
            Result(false, "Invalid transfer: ${e.message}", "", "")
        }
    }

    /**
     * The standard Ethereum signed-message prefix for a 32-byte hash:
     * `keccak("\x19Ethereum Signed Message:\n32" || digest)`. This is the
     * hash the owner actually ECDSA-signs.
     */
    private fun ethPrefixed(digest: ByteArray): ByteArray {
        val prefix = byteArrayOf(0x19) +
            "Ethereum Signed Message:\n32".toByteArray(Charsets.US_ASCII)
        return EvmSigner.keccak256(prefix + digest)
    }

    private fun to32(v: BigInteger): ByteArray {
        // toByteArray is signed big-endian, so it can hold 33 bytes (a leading sign byte) or fewer
        // than 32; this trims or left-pads to exactly 32.
        val b = v.toByteArray()
        return when {
            b.size == 32 -> b
            // Keeps the low 32 bytes, which drops the extra sign byte added when the top bit is
            // set.
            b.size > 32 -> b.copyOfRange(b.size - 32, b.size)
            else -> ByteArray(32).also { System.arraycopy(b, 0, it, 32 - b.size, b.size) }
        }
    }
}
