package ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces

/** A value that has a raw byte form. */
interface AsBytes {
    fun asBytes(): ByteArray
}
