package com.talrolio.mpos.sdk.core.emv.tlv

/** The EMV tags the second kernel family names, each with its tag number in hex. */
enum class KernelTag(private val tag: String) {
    APPLICATION_CRYPTOGRAM("9F26"),
    APPLICATION_EFFECTIVE_DATE("5F25"),
    APPLICATION_FILE_LOCATOR_AFL("94"),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER("5F34"),
    APPLICATION_VERSION_NUMBER_CARD("9F08"),
    COMMAND_TEMPLATE("83"),
    CRYPTOGRAM_INFORMATION_DATA("9F27"),
    OFFLINE_BALANCE_FOR_D_PAS("9F50"),
    PAYMENT_ACCOUNT_REFERENCE("9F24"),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B"),
    TRACK_2_EQUIVALENT_DATA("57");

    fun tag(): String = tag
}
