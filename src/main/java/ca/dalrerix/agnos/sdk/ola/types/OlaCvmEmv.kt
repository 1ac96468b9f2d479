/*
 * Lists the EMV CVM codes, each with its integer value, and maps an integer back to its constant
 * through a table built once from all constants.
 */
package ca.dalrerix.agnos.sdk.ola.types

/** List of possible CVM EMV values  */
enum class OlaCvmEmv(val value: Int) {
    None(0x00),
    NoCvm(0x01),
    Signature(0x02),
    OnlinePin(0x03),
    OnlinePin_Signature(0x04),
    OfflinePinPlaintext(0x05),
    OfflinePinPlaintext_Signature(0x06),
    OfflinePinCiphered(0x07),
    OfflinePinCiphered_Signature(0x08);

    companion object {
        private val values = HashMap<Int, OlaCvmEmv>().apply {
            OlaCvmEmv.values().forEach {e ->
                put(e.value, e)
            }
        }

        /**
         * Returns null for a null or unlisted value, such as 9.
         */
        fun FromInt(value: Int?) = values[value]
    }
}
