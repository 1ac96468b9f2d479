package com.alberen.wallet.crypto

import java.security.SecureRandom

/**
 * 2-of-3 Shamir Secret Sharing.
 *
 * For each byte of the secret we choose a random linear polynomial
 *   f(x) = secret + r*x  (over GF(2^8))
 * and hand out f(1), f(2), f(3). Any 2 shares reconstruct via Lagrange
 * interpolation. 1 share reveals nothing (information-theoretically).
 *
 * Encoding:
 *   share bytes = x || f(x)_0 || f(x)_1 || ... || f(x)_{secretLen-1}
 *   stored as hex with "0x" prefix.
 *
 * The random r per byte is fresh on every split, so splitting the same
 * secret twice produces different share sets.
 */
object ShamirSSS {

    /** Cryptographically-secure random source (for r per byte). */
    private val rng = SecureRandom()

    /**
     * Split [secret] into 3 shares with threshold 2.
     * @return list of 3 Share hex strings, each beginning with its x-coord.
     */
    fun split2of3(secret: ByteArray): List<Share> {
        // An empty secret is rejected; its shares would hold only the x byte and fail the two-byte
        // minimum in reconstruct.
        require(secret.isNotEmpty()) { "empty secret" }
        val n = secret.size

        // Per-byte linear polynomial coefficients:
        //  constant term = secret byte, slope = random byte
        val slope = ByteArray(n)
        val shareBufs = Array(3) { ByteArray(n) }
        // One fresh random slope per secret byte, so splitting the same secret twice gives
        // different shares.
        rng.nextBytes(slope)
        for (i in 0 until n) {
            val yCoeffs = intArrayOf(
                secret[i].toInt() and 0xFF,
                slope[i].toInt() and 0xFF,
            )
            // x runs 1..3 and never 0, because f(0) is the secret byte itself.
            for (x in 1..3) {
                shareBufs[x - 1][i] = Gf256.evalPoly(yCoeffs, x).toByte()
            }
        }

        // The first byte carries x, so shares can be passed back in any order. A 2-byte secret
        // gives 3 bytes, or "0x" plus 6 hex digits.
        return (1..3).map { x ->
            val bytes = byteArrayOf(x.toByte()) + shareBufs[x - 1]
            Share(x, "0x" + bytesToHex(bytes))
        }
    }

    /**
     * Reconstruct the secret from ≥2 shares.
     */
    fun reconstruct(shareList: List<Share>): ByteArray {
        require(shareList.size >= 2) { "reconstruct requires >=2 shares" }
        val parsed = shareList.map { s ->
            val b = hexToBytes(s.hex)
            require(b.size >= 2) { "share too short" }
            val x = b[0].toInt() and 0xFF
            // The xCoord field must agree with the x byte embedded in the hex.
            require(s.xCoord == x) { "x-coord mismatch" }
            x to b.copyOfRange(1, b.size)
        }
        val secretLen = parsed[0].second.size
        val xs = parsed.map { it.first }.toIntArray()
        // Interpolation needs distinct x values. The same share given twice is rejected here.
        require(xs.toSet().size == xs.size) { "duplicate x-coords" }
        for ((_, b) in parsed) require(b.size == secretLen) { "share length mismatch" }

        // Each secret byte is interpolated on its own at x = 0, using the same xs for every
        // position.
        return ByteArray(secretLen) { i ->
            val ys = IntArray(parsed.size) { parsed[it].second[i].toInt() and 0xFF }
            Gf256.lagrangeAtZero(xs, ys).toByte()
        }
    }

    data class Share(val xCoord: Int, val hex: String)

    /** Accepts both "0xDEADBEEF" and "DEADBEEF". */
    private fun hexToBytes(s: String): ByteArray {
        val clean = if (s.startsWith("0x") || s.startsWith("0X")) s.substring(2) else s
        val out = ByteArray(clean.length / 2)
        for (i in out.indices) {
            val hi = Character.digit(clean[i * 2], 16)
            val lo = Character.digit(clean[i * 2 + 1], 16)
            out[i] = ((hi shl 4) + lo).toByte()
        }
        return out
    }

    private fun bytesToHex(b: ByteArray): String {
        val sb = StringBuilder(b.size * 2)
        // Two lowercase digits per byte with the leading zero kept, so the length is always twice
        // the byte count.
        for (x in b) sb.append(String.format("%02x", x.toInt() and 0xFF))
        return sb.toString()
    }
}
