/*
 * Signs and checks secp256k1 data in the Ethereum style: Keccak-256 hashes, addresses from the raw
 * public key's hash, deterministic low-S ECDSA, and legacy transactions bound to a chain id.
 * signDigest makes r and s, then findRecId tries recoverPoint for ids 0 to 3 until one gives the
 * signer's own point. recoverAddress runs recoverPoint on a 65-byte signature.
 */
package com.alberen.wallet.crypto

import java.math.BigInteger

import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.digests.KeccakDigest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPrivateKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.crypto.signers.HMacDSAKCalculator
import org.bouncycastle.math.ec.ECAlgorithms
import org.bouncycastle.math.ec.ECPoint

object EvmSigner {

    private val params = SECNamedCurves.getByName("secp256k1")
    private val curve = ECDomainParameters(params.curve, params.g, params.n, params.h)
    /**
     * An s above this is replaced by n - s, which keeps every signature in the low half.
     */
    private val HALF_N = params.n.shiftRight(1)
    private val FIELD_P = BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F", 16)

    /**
     * Uses BouncyCastle's original Keccak padding and returns a 32-byte output.
     */
    fun keccak256(input: ByteArray): ByteArray {
        val d = KeccakDigest(256)
        d.update(input, 0, input.size)
        val out = ByteArray(32)
        d.doFinal(out, 0)
        return out
    }

    /**
     * Returns 64 bytes, x then y, each padded to 32, with no prefix byte.
     */
    fun publicKeyFromPrivate(priv: BigInteger): ByteArray {
        val point = curve.g.multiply(priv).normalize()
        val x = point.affineXCoord.toBigInteger()
        val y = point.affineYCoord.toBigInteger()
        return to32(x) + to32(y)
    }

    /**
     * Keeps the last 20 of the 32 hash bytes as lowercase hex, giving 42 characters with 0x.
     */
    fun addressFromPrivate(priv: BigInteger): String {
        val pub = publicKeyFromPrivate(priv)
        val h = keccak256(pub)
        return "0x" + h.copyOfRange(12, 32).joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    data class Signature(val r: BigInteger, val s: BigInteger, val recId: Int)

    fun signDigest(digest: ByteArray, priv: BigInteger): Signature {
        // Deterministic k (RFC 6979) via HMAC-SHA256
        val signer = ECDSASigner(HMacDSAKCalculator(SHA256Digest()))
        signer.init(true, ECPrivateKeyParameters(priv, curve))
        val sig = signer.generateSignature(digest)
        var r = sig[0]
        var s = sig[1]
        // Normalize to low-S form
        if (s > HALF_N) s = curve.n.subtract(s)
        /**
         * The id is found after the low-S swap because it must match the returned s, and negating
         * s changes which candidate point recovers the key.
         */
        val recId = findRecId(digest, r, s, priv)
        require(recId != -1) { "could not compute recovery id" }
        return Signature(r, s, recId)
    }

    fun recoverAddress(digest: ByteArray, sig65: ByteArray): String {
        require(sig65.size == 65) { "signature must be 65 bytes (r||s||v)" }
        val r = BigInteger(1, sig65.copyOfRange(0, 32))
        val s = BigInteger(1, sig65.copyOfRange(32, 64))
        // Only v from 27 to 30 passes, giving ids 0 to 3.
        var v = sig65[64].toInt() and 0xff
        var recId = v - 27
        if (recId < 0 || recId >= 4) throw IllegalArgumentException("invalid v")

        val point = recoverPoint(recId, r, s, digest) ?: throw IllegalArgumentException("could not recover key")
        val pub = to32(point.affineXCoord.toBigInteger()) + to32(point.affineYCoord.toBigInteger())
        val h = keccak256(pub)
        return "0x" + h.copyOfRange(12, 32).joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /**
     * Returns the first id whose recovered point is the signer's public point, or -1, which
     * signDigest rejects.
     */
    private fun findRecId(digest: ByteArray, r: BigInteger, s: BigInteger, priv: BigInteger): Int {
        val target = curve.g.multiply(priv).normalize()
        for (i in 0 until 4) {
            val q = recoverPoint(i, r, s, digest)
            if (q != null && q == target) return i
        }
        return -1
    }

    private fun recoverPoint(recId: Int, r: BigInteger, s: BigInteger, digest: ByteArray): ECPoint? {
        val n = curve.n
        // recId / 2 picks x = r or x = r + n, and the low bit picks odd y, so id 3 tries x = r + n
        // with odd y.
        val x = r.add(BigInteger.valueOf((recId / 2).toLong()).multiply(n))
        if (x >= FIELD_P) return null
        val R = decompressKey(x, (recId and 1) == 1) ?: return null
        // R must lie in the order-n subgroup, so R times n must be infinity.
        if (!R.multiply(n).isInfinity) return null
        val e = BigInteger(1, digest)
        val eInv = BigInteger.ZERO.subtract(e).mod(n)
        val rInv = r.modInverse(n)
        val srInv = rInv.multiply(s).mod(n)
        val eInvrInv = rInv.multiply(eInv).mod(n)
        // Q = r^-1 (sR - eG), computed as (-e r^-1)G + (s r^-1)R in one combined multiplication.
        return ECAlgorithms.sumOfTwoMultiplies(curve.g, eInvrInv, R, srInv).normalize()
    }

    private fun decompressKey(xBN: BigInteger, yBit: Boolean): ECPoint? {
        return try {
            curve.curve.fromBigInteger(xBN)
            val comp = ByteArray(33)
            // Prefix 2 asks for even y and prefix 3 for odd y, and any decoding failure yields
            // null.
            comp[0] = (if (yBit) 3 else 2).toByte()
            System.arraycopy(to32(xBN), 0, comp, 1, 32)
            curve.curve.decodePoint(comp)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * toByteArray adds a zero sign byte when the top bit is set, giving 33 bytes, so the last 32
     * are kept. Shorter values are left-padded, so 1 becomes 31 zeros then 0x01.
     */
    private fun to32(v: BigInteger): ByteArray {
        val b = v.toByteArray()
        return when {
            b.size == 32 -> b
            b.size > 32 -> b.copyOfRange(b.size - 32, b.size)
            else -> ByteArray(32).also { a -> b.copyInto(a, 32 - b.size) }
        }
    }

    fun signLegacyTx(
        nonce: BigInteger, gasPrice: BigInteger, gasLimit: BigInteger, to: String,
        value: BigInteger, data: ByteArray, chainId: Long, priv: BigInteger
    ): ByteArray {
        // EIP-155 signing payload: chainId, 0, 0
        val unsigned = listOf(
            Rlp.item(nonce), Rlp.item(gasPrice), Rlp.item(gasLimit), Rlp.item(hexToBytes(to)),
            Rlp.item(value), Rlp.item(data), Rlp.item(BigInteger.valueOf(chainId)),
            Rlp.item(ByteArray(0)), Rlp.item(ByteArray(0))
        )
        val sigDigest = keccak256(Rlp.encodeList(unsigned))
        val sig = signDigest(sigDigest, priv)
        // EIP-155 v, where recId 1 on chain id 1 gives 1 + 2 + 35 = 38.
        val v = sig.recId + chainId * 2 + 35
        val signed = listOf(
            Rlp.item(nonce), Rlp.item(gasPrice), Rlp.item(gasLimit),
            Rlp.item(hexToBytes(to)), Rlp.item(value), Rlp.item(data),
            Rlp.item(BigInteger.valueOf(v)),
            Rlp.item(sig.r), Rlp.item(sig.s)
        )
        return Rlp.encodeList(signed)
    }

    fun hexToBytes(s: String): ByteArray {
        val h = if (s.startsWith("0x") || s.startsWith("0X")) s.substring(2) else s
        if (h.isEmpty()) return ByteArray(0)
        val out = ByteArray(h.length / 2)
        for (i in out.indices) {
            out[i] = ((Character.digit(h[i * 2], 16) shl 4) + Character.digit(h[i * 2 + 1], 16)).toByte()
        }
        return out
    }
}
