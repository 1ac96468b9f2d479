/*
 * Converts vendor SDK values into the reader's proto types and provides the shared base of the
 * vendor listener. toAidValue walks a value recursively: a TerminalSettingStatus becomes a status,
 * a Map becomes a map of converted entries, and anything else is stored as its toString in the
 * hexadecimal field. The abstract listener base runs device info through DeviceInfoCache.update
 * before handing it on, and sends DEVICE_BUSY down its own path apart from other errors.
 * Subclasses supply the transport callbacks.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus.*
import com.stripe.bbpos.sdk.AidValue
import com.stripe.bbpos.sdk.AidValueMap
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.hardware.status.ReaderException
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent
import java.util.Hashtable

private const val KEY_AID = "aid"
private const val KEY_APP_INDEX = "appIndex"

/**
 * Example: a map of "k" to "A0" and "s" to SUCCESS yields a map_value in which "k" holds
 * hexadecimal "A0" and "s" holds status SUCCESS. A null receiver matches neither type check and
 * becomes hexadecimal "null".
 */
internal fun Any?.toAidValue(): AidValue {
    return when (this) {
        is BBDeviceController.TerminalSettingStatus -> AidValue(status = toAidStatus())
        is Map<*, *> -> AidValue(
            map_value = AidValueMap(
                entries = entries.associate {
                    // Keys are stringified, so two keys with the same toString collapse into one
                    // and associate keeps the later entry. A null value becomes an empty AidValue
                    // instead of the "null" text that the else branch would give.
                    it.key.toString() to (it.value?.toAidValue() ?: AidValue())
                }
            )
        )
        else -> AidValue(hexadecimal = toString())
    }
}

/**
 * The when has no else, so a status constant not listed here stops the build rather than falling
 * through to UNKNOWN.
 */
private fun BBDeviceController.TerminalSettingStatus.toAidStatus(): AidValue.Status {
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

/**
 * The vendor's listener for the SDK: the reader's info and errors go to [listener] (a busy reader as busy, any other
 * error as a [ReaderException]); the transport callbacks are the platform's.
 */
internal abstract class BbposDeviceListenerWrapperImpl(
    protected val listener: DeviceListenerWrapper,
    protected val deviceInfoCache: DeviceInfoCache,
    protected val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : BBDeviceController.BBDeviceControllerListener {
    override fun onReturnDeviceInfo(deviceInfo: Hashtable<String, String>) {
        // The cache is updated first, and what update returns is what the listener receives.
        listener.onReturnReaderInfo(deviceInfoCache.update(deviceInfo))
    }

    override fun onError(error: BBDeviceController.Error, message: String) {
        logger.i("onError", "error" to error, "message" to message)
        if (error == BBDeviceController.Error.DEVICE_BUSY) {
            listener.onDeviceBusy()
        } else {
            // The exception text is the error's enum name, a colon and the vendor message.
            listener.onReaderError(ReaderException("${error.name}: $message"))
        }
    }
}

/**
 * Several reasons are renamed; for example BLUETOOTH_OFF becomes BLUETOOTH_DISABLED and
 * LOW_BATTERY becomes CRITICALLY_LOW_BATTERY. As above, the when has no else, so a new vendor
 * reason must be mapped before the code compiles.
 */
internal fun BBDeviceController.DisconnectReason.toDisconnectReasonProto(): PosConnectivityEvent.DisconnectReason =
    when (this) {
        BBDeviceController.DisconnectReason.UNKNOWN -> PosConnectivityEvent.DisconnectReason.UNKNOWN
        BBDeviceController.DisconnectReason.USER_REQUEST -> PosConnectivityEvent.DisconnectReason.DISCONNECT_REQUESTED
        BBDeviceController.DisconnectReason.DEVICE_POWERED_OFF -> PosConnectivityEvent.DisconnectReason.POWERED_OFF
        BBDeviceController.DisconnectReason.BLUETOOTH_OFF -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_DISABLED
        BBDeviceController.DisconnectReason.USB_DISCONNECTED -> PosConnectivityEvent.DisconnectReason.USB_DISCONNECTED
        BBDeviceController.DisconnectReason.LOW_BATTERY -> PosConnectivityEvent.DisconnectReason.CRITICALLY_LOW_BATTERY
    }
