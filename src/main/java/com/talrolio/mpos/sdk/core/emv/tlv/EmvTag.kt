package com.talrolio.mpos.sdk.core.emv.tlv

/** The EMV tags of the entry point's candidates. */
enum class EmvTag(private val tag: String) {
    APPLICATION_PRIORITY_INDICATOR("87"),
    EXTENDED_SELECTION("9F29");

    fun tag(): String = tag
}
