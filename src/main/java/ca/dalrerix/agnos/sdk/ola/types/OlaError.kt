/*
 * Lists the OLA result codes with their integer values and turns a raw integer back into its
 * constant. The companion map is filled once from every constant, keyed by value.
 */
package ca.dalrerix.agnos.sdk.ola.types

@Suppress("SpellCheckingInspection")
enum class OlaError(val value: Int) {
    OLA_OK                          (0x0000),
    OLA_CARD_MUTE                   (0x0001),

    OLA_CARD_BLOCKED                (0x0002),
    OLA_MAX_REACHED                 (0x0003),
    OLA_NO_CANDIDATE                (0x0004),
    OLA_CONTACT_NEW_SELECTION       (0x0005),
    OLA_CONTACT_SELECTION_ERROR     (0x0006),
    OLA_CONDITIONS_NOT_SATISFIED    (0x0007),
    OLA_ACCEPTED                    (0x0008),
    OLA_NOT_ACCEPTED                (0x0009),
    OLA_OFFLINE_ACCEPTED            (0x000a),
    OLA_OFFLINE_DECLINED            (0x000b),
    OLA_GO_ONLINE                   (0x000c),
    OLA_DECLINED                    (0x000d),
    OLA_MISSING_DATA                (0x000e),
    OLA_PINPAD_ERROR                (0x000f),

    OLA_PARAM_ERROR                 (0x0010),
    OLA_NOT_IMPLEMENTED             (0x0011),
    OLA_ERROR                       (0x0012),
    OLA_CARD_ERROR                  (0x0013),
    OLA_CANCEL                      (0x0014),

    OLA_PUBLIC_KEY_OK               (0x0015),
    OLA_PUBLIC_KEY_MISSING          (0x0016),
    OLA_PUBLIC_KEY_MAX_REACHE       (0x0017),
    OLA_PUBLIC_KEY_END              (0x0018),
    OLA_PUBLIC_KEY_ERROR            (0x0019),

    OLA_CARD_REMOVED                (0x001a),
    ;

    companion object {
        /**
         * All values are distinct, so each key holds exactly one constant and no entry is
         * overwritten.
         */
        private val map = HashMap<Int, OlaError>().apply {
            OlaError.values().forEach { put(it.value, it) }
        }

        /**
         * An unlisted code falls back to OLA_ERROR instead of null. For example, FromInt(0x1b)
         * gives OLA_ERROR (0x12), so a caller cannot tell an unknown code from a real OLA_ERROR.
         */
        fun FromInt(i: Int): OlaError {
            return map[i] ?: OlaError.OLA_ERROR
        }
    }
}
