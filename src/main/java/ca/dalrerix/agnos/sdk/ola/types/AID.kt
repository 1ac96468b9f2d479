package ca.dalrerix.agnos.sdk.ola.types

import ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces.AsBytes

/** Application identifier (AID).  */
class AID(vararg val data: Byte) : AsBytes {
    /**
     * Returns a copy, so callers cannot change the bytes this AID holds.
     */
    override fun asBytes(): ByteArray = data.copyOf()

    companion object {
        /** Constructs an AID instance from a byte string  */
        @JvmStatic
        fun FromBytes(value: ByteArray): AID {
            return AID(*value.copyOf())
        }
    }
}
