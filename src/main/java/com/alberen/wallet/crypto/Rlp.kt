/*
 * Encodes byte strings and lists in RLP. item turns integers into minimal big-endian bytes, and
 * encodeLength writes the short or long prefix.
 */
package com.alberen.wallet.crypto

import java.math.BigInteger

object Rlp {
    fun encodeBytes(b: ByteArray): ByteArray {
        if (b.size == 1 && (b[0].toInt() and 0xff) < 0x80) return b
        return encodeLength(b.size, 0x80) + b
    }

    fun encodeList(items: List<ByteArray>): ByteArray {
        var body = ByteArray(0)
        for (i in items) body += i
        return encodeLength(body.size, 0xc0) + body
    }

    private fun encodeLength(len: Int, offset: Int): ByteArray {
        if (len < 56) return byteArrayOf((offset + len).toByte())
        val lenBytes = toMinimalBytes(BigInteger.valueOf(len.toLong()))
        // Long form is 0x80 or 0xc0, plus 55, plus the count of length bytes, so a 100-byte list
        // gets prefix 0xf8 then 0x64.
        return byteArrayOf((offset + 55 + lenBytes.size).toByte()) + lenBytes
    }

    fun toMinimalBytes(v: BigInteger): ByteArray {
        // Zero becomes empty, which encodes as 0x80.
        if (v.signum() == 0) return ByteArray(0)
        val b = v.toByteArray()
        return if (b.size > 1 && b[0].toInt() == 0) b.copyOfRange(1, b.size) else b
    }

    fun item(v: BigInteger): ByteArray = encodeBytes(toMinimalBytes(v))

    fun item(b: ByteArray): ByteArray = encodeBytes(b)
}
