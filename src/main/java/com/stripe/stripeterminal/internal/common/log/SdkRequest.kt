package com.stripe.stripeterminal.internal.common.log

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader

/** An operation's request as the SDK logs it. */
data class SdkRequest(val name: String, val details: Map<String, String?>) {
    companion object {
        fun connectReader(reader: Reader, config: ConnectionConfiguration) = SdkRequest(
            "connectReader",
            mapOf("serialNumber" to reader.serialNumber, "deviceType" to reader.deviceType.name, "configuration" to config::class.simpleName),
        )
    }
}

/** An operation's answer as the SDK logs it. */
data class SdkResponse(val successful: Boolean, val details: Map<String, String?>) {
    companion object {
        fun success(reader: Reader) = SdkResponse(true, mapOf("serialNumber" to reader.serialNumber, "locationId" to reader.locationId))
    }
}
