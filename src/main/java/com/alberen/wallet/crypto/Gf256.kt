/*
 * Does byte arithmetic in GF(256). init builds log and exp tables from generator 3, so mul and div
 * become table lookups. evalPoly and lagrangeAtZero rely on these to evaluate a polynomial and to
 * interpolate its value at x = 0.
 */
package com.alberen.wallet.crypto

object Gf256 {

    private val exp = IntArray(512)
    private val log = IntArray(256)

    init {
        // Build exp/log tables with generator 3
        var x = 1
        for (i in 0 until 255) {
            exp[i] = x
            log[x] = i
            x = mulRaw(x, 3)
        }
        // The table is doubled to 512 entries so mul can index log[a] + log[b], at most 508, with
        // no modulo.
        for (i in 255 until 512) exp[i] = exp[i - 255]
        log[0] = 0
    }

    private fun mulRaw(a0: Int, b0: Int): Int {
        var a = a0
        var b = b0
        var p = 0
        repeat(8) {
            if ((b and 1) != 0) p = p xor a
            val hi = a and 0x80
            a = (a shl 1) and 0xFF
            if (hi != 0) a = a xor 0x1B
            b = b shr 1
        }
        return p and 0xFF
    }

    fun mul(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        return exp[log[a and 0xFF] + log[b and 0xFF]]
    }

    fun div(a: Int, b: Int): Int {
        require(b != 0) { "div by zero in GF(256)" }
        if (a == 0) return 0
        return exp[(log[a and 0xFF] - log[b and 0xFF] + 255) % 255]
    }

    fun evalPoly(coeffs: IntArray, atX: Int): Int {
        var acc = 0
        for (i in coeffs.indices.reversed()) {
            acc = mul(acc, atX) xor (coeffs[i] and 0xFF)
        }
        return acc and 0xFF
    }

    fun lagrangeAtZero(xs: IntArray, ys: IntArray): Int {
        var acc = 0
        for (xi in xs.indices) {
            var num = 1
            var den = 1
            for (xj in xs.indices) {
                if (xi != xj) {
                    num = mul(num, xs[xj])
                    // Subtraction is XOR here, so each factor of the basis at zero is xj / (xi xor
                    // xj). Duplicate xs make den 0, and div then throws.
                    den = mul(den, xs[xi] xor xs[xj])
                }
            }
            val term = mul(ys[xi] and 0xFF, div(num, den))
            acc = acc xor term
        }
        return acc and 0xFF
    }
}
