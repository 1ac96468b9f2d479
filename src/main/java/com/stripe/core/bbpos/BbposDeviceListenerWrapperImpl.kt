package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus.*
import com.stripe.bbpos.sdk.AidValue
import com.stripe.bbpos.sdk.AidValueMap

private const val KEY_AID = "aid"
private const val KEY_APP_INDEX = "appIndex"

/**
 * This converts recursively. A status becomes a status value, a map becomes a nested map keyed by
 * each key's toString(), and anything else is stored as its toString().
 */
internal fun Any?.toAidValue(): AidValue {
    return when (this) {
        is BBDeviceController.TerminalSettingStatus -> AidValue(status = toAidStatus())
        is Map<*, *> -> AidValue(
            aidMap = AidValueMap(
                entries = entries.associate {
                    // A null value becomes an empty AidValue, so its key is still kept in the map.
                    it.key.toString() to (it.value?.toAidValue() ?: AidValue())
                }
            )
        )
        else -> AidValue(string = toString())
    }
}

private fun BBDeviceController.TerminalSettingStatus.toAidStatus(): AidValue.Status {
    // This when has no else branch. A new TerminalSettingStatus constant fails compilation until
    // it is mapped here.
    return when (this) {
        SUCCESS -> AidValue.Status.SUCCESS
        TLV_INCORRECT -> AidValue.Status.TLV_INCORRECT
        TAG_NOT_FOUND -> AidValue.Status.TAG_NOT_FOUND
        LENGTH_INCORRECT -> AidValue.Status.LENGTH_INCORRECT
        BOOTLOADER_NOT_SUPPORT -> AidValue.Status.BOOTLOADER_NOT_SUPPORT
        TAG_NOT_ALLOWED_TO_ACCESS -> AidValue.Status.TAG_NOT_ALLOWED_TO_ACCESS
        TAG_NOT_WRITTEN_CORRECTLY -> AidValue.Status.TAG_NOT_WRITTEN_CORRECTLY
        INVALID_VALUE -> AidValue.Status.INVALID_VALUE
        USER_DEFINED_DATA_NOT_ENALBLED -> AidValue.Status.USER_DEFINED_DATA_NOT_ENALBLED
        TAG_NOT_UPDATED -> AidValue.Status.TAG_NOT_UPDATED
        UNKNOWN -> AidValue.Status.UNKNOWN
    }
}
