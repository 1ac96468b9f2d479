package com.talrolio.mpos.sdk.core.emv.tlv

import kotlin.jvm.internal.DefaultConstructorMarker

/** One BER-TLV data object: its tag (upper-case hex) and its value; a TLV read from a card remembers its place. */
class Tlv(val tag: String, val content: ByteArray?, val offset: Int, val length: Int) {
    constructor(tag: String) : this(tag, null)
    constructor(tag: String, content: ByteArray?) : this(tag, content, 0, content?.size ?: 0)

    /** The form Java callers use with Kotlin's default-argument mask: bit 2 leaves the offset, bit 3 the length at their defaults. */
    constructor(tag: String, content: ByteArray?, offset: Int, length: Int, mask: Int, marker: DefaultConstructorMarker?) :
        this(tag, content, if (mask and 4 != 0) 0 else offset, if (mask and 8 != 0) content?.size ?: 0 else length)

    /** Tag, length (BER definite form) and value. */
    fun toByteArray(): ByteArray {
        val value = content ?: ByteArray(0)
        val size = value.size
        val lengthBytes = when {
            size < 0x80 -> byteArrayOf(size.toByte())
            size < 0x100 -> byteArrayOf(0x81.toByte(), size.toByte())
            else -> byteArrayOf(0x82.toByte(), (size shr 8).toByte(), size.toByte())
        }
        return hex(tag) + lengthBytes + value
    }

    override fun equals(other: Any?): Boolean =
        other is Tlv && tag == other.tag && (content ?: ByteArray(0)).contentEquals(other.content ?: ByteArray(0))

    override fun hashCode(): Int = 31 * tag.hashCode() + (content ?: ByteArray(0)).contentHashCode()

    companion object {
        /** The TLVs of a BER-TLV encoding; a constructed object (tag bit 6 set) also yields the TLVs inside it. */
        @JvmStatic
        fun parse(data: ByteArray): List<Tlv> {
            val out = ArrayList<Tlv>()
            var i = 0
            while (i < data.size) {
                if (data[i] == 0.toByte() || data[i] == 0xFF.toByte()) { i++; continue }
                val start = i
                val constructed = data[i].toInt() and 0x20 != 0
                if (data[i++].toInt() and 0x1F == 0x1F) {
                    while (data[i++].toInt() and 0x80 != 0) { }
                }
                val tag = data.copyOfRange(start, i).joinToString("") { "%02X".format(it) }
                var length = data[i++].toInt() and 0xFF
                if (length > 0x80) {
                    var count = length and 0x7F
                    length = 0
                    while (count-- > 0) length = length shl 8 or (data[i++].toInt() and 0xFF)
                }
                require(i + length <= data.size) { "TLV $tag runs past the data" }
                val value = data.copyOfRange(i, i + length)
                out.add(Tlv(tag, value, start, length))
                if (constructed) out.addAll(parse(value))
                i += length
            }
            return out
        }

        private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
