package com.stripe.core.bbpos.mappers

import com.stripe.hardware.reactive.ReaderInfo

/**
 * The reader's device information as last reported (the vendor's key/value table), and the reader info it gives.
 */
class DeviceInfoCache {
    @Volatile
    var deviceInfo: Map<String, String> = emptyMap()
        private set

    /** Keeps [deviceInfo] and returns it as reader info. */
    fun update(deviceInfo: Map<String, String>): ReaderInfo {
        this.deviceInfo = HashMap(deviceInfo)
        return ReaderInfo(
            serialNumber = deviceInfo["serialNumber"],
            firmwareVersion = deviceInfo["firmwareVersion"],
            batteryLevel = deviceInfo["batteryPercentage"]?.toIntOrNull(),
            buzzerVolume = deviceInfo["buzzerVolume"]?.toIntOrNull(),
        )
    }
}
