package com.s.ds

/** One byte of a bit field; bits are numbered as in the EMV tables, FIRST the lowest (b1) to EIGHTH (b8). */
class Billing(private var value: Byte) {

    enum class As(val mask: Int) {
        FIRST(0x01), SECOND(0x02), THIRD(0x04), FOURTH(0x08), FIFTH(0x10), SIXTH(0x20), SEVENTH(0x40), EIGHTH(0x80)
    }

    /** Whether the bit is set. */
    fun As(bit: As): Boolean = value.toInt() and bit.mask != 0

    /** Sets or clears the bit. */
    fun As(bit: As, set: Boolean) {
        value = (if (set) value.toInt() or bit.mask else value.toInt() and bit.mask.inv()).toByte()
    }

    /** A separate copy of this byte. */
    fun As(): Billing = Billing(value)
}
