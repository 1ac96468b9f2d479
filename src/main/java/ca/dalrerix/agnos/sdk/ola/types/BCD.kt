package ca.dalrerix.agnos.sdk.ola.types

import ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces.AsBytes

@Suppress("UNCHECKED_CAST")
open class BCD : AsBytes {
    private val data: ByteArray

    /**
     * Initializes a BCD value with given decimal numbers, each one coded using 2 BCD digits.
     */
    constructor(vararg decimal_pairs: Int) {
        validateDecimalPairs(*decimal_pairs)
        data = ByteArray(decimal_pairs.size).apply {
            for(i in decimal_pairs.indices) {
                this[i] = intToBCD(decimal_pairs[i])
            }
        }
    }

    /**
     * Constructs a new BCD value out of given bytes.
     * For this to work properly, bytes in [data] are expected to be a valid
     * BCD representation.
     */
    private constructor(data: ByteArray) {
        this.data = data
    }


    override fun asBytes(): ByteArray {
        return data.copyOf()
    }

    protected fun validateDecimalPairs(vararg decimal_pairs: Int) {
        for (i in decimal_pairs) {
            // Each value must fit two BCD digits; anything outside 0..99 throws AssertionError.
            if (i !in 0..99) throw AssertionError("Assertion failed")
        }
    }

    companion object {
        /**
         * Packs the tens digit in the high nibble and the units digit in the low one, so 42
         * becomes 0x42.
         */
        private fun intToBCD(v: Int) = ((v / 10 shl 4) or (v % 10)).toByte()

        fun FromBytes(bytes: ByteArray): BCD {
            // The bytes are copied but not checked, so invalid BCD nibbles are kept as given.
            return BCD(bytes.copyOf())
        }
    }

    class BCD_YYMMDD(YY: Int, MM: Int, DD: Int): BCD(YY, MM, DD)
    class BCD_HHMMSS(HH: Int, MM: Int, SS: Int): BCD(HH, MM, SS)
    class BCD_DateAndTime(YY: Int, MM: Int, DD: Int, hh: Int, mm: Int, ss: Int): BCD(YY, MM, DD, hh, mm, ss)
}
