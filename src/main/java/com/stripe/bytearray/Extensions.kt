package com.stripe.bytearray

object Extensions {
    /** ASCII of the lower-case hex digits, as [toHexString] writes them. */
    private val hexCharMapping = "0123456789abcdef".toByteArray(Charsets.US_ASCII)

    /**
     * toUByte keeps negative bytes positive, so every byte prints as two digits: -1 gives "ff" and
     * 10 gives "0a".
     */
    fun ByteArray.toHexString(): String {
        return this.joinToString(separator = "") { eachByte ->
            eachByte.toUByte().toString(16).padStart(2, '0')
        }
    }

    fun ByteArray.toHexStringAsByteArray(): ByteArray {
        val hexAsciiArray = ByteArray(2 * size)
        var index = 0
        this.forEach { eachByte ->
            val topNibbleValue = eachByte.toInt().shr(4).and(0x0f)
            val bottomNibbleValue = eachByte.toInt().and(0x0f)
            hexAsciiArray[index++] = hexCharMapping[topNibbleValue]
            hexAsciiArray[index++] = hexCharMapping[bottomNibbleValue]
        }

        return hexAsciiArray
    }

    /**
     * Each pair of characters becomes one byte, so "0aff" gives [10, -1]. An odd trailing
     * character is ignored, and a non-hex pair makes toInt throw.
     */
    fun String.hexStringToByteArray() =
        ByteArray(this.length / 2) { this.substring(it * 2, (it * 2) + 2).toInt(16).toByte() }

    fun ByteArray.clear() {
        this.fill(0)
    }

    /**
     * Copies bytes from an input array to a destination array after checking the bounds of both
     * arrays. If there aren't enough bytes available in either the input or the output array for
     * the requested range, an [IndexOutOfBoundsException] describing both ranges is thrown and
     * nothing gets copied.
     */
    fun ByteArray.safeCopyTo(
        destination: ByteArray,
        destinationOffset: Int,
        sourceOffset: Int,
        length: Int
    ) {
        // Both ranges are checked before copyInto, so a failed check leaves the destination
        // untouched.
        if (length + destinationOffset > destination.size ||
            this.size < (length + sourceOffset)
        ) {
            throw IndexOutOfBoundsException(
                "Copy bounds check failed: " +
                    "Source [size=${this.size}, range=$sourceOffset..${sourceOffset + length}], " +
                    "Destination [size=${destination.size}, " +
                    "range=$destinationOffset..${destinationOffset + length}]"
            )
        }

        this.copyInto(destination, destinationOffset, sourceOffset, sourceOffset + length)
    }

    /**
     * This changes the receiver in place and returns that same array, not a copy.
     */
    fun ByteArray.replace(delimiter: Byte, replacement: Byte): ByteArray {
        (0 until this.size).forEach { index ->
            if (this[index] == delimiter) {
                this[index] = replacement
            }
        }
        return this
    }

    /**
     * Both this and addToBack allocate a new array one byte longer and leave the receiver
     * unchanged.
     */
    fun ByteArray.addToFront(b: Byte): ByteArray = byteArrayOf(b) + this

    fun ByteArray.addToBack(b: Byte): ByteArray = this + byteArrayOf(b)
}
