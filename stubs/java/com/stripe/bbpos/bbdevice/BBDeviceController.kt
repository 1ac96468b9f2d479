// Stand-in for the card-reader vendor SDK's controller (com.stripe.bbpos.bbdevice.BBDeviceController, a device's
// SDK, not served): the requests the SDK's reader parts make and the listener they answer through. There is no
// reader behind it: each request is answered from the reader's state below, which a test or the start sets (its
// device information, the errors it answers the next requests with, its signal strength, the devices a scan finds),
// on the reader's own thread after [answerDelayMillis], as a reader answers over its link.
package com.stripe.bbpos.bbdevice

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Rect
import java.util.Hashtable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BBDeviceController private constructor(private val listener: BBDeviceControllerListener) {
    private val link = Executors.newSingleThreadScheduledExecutor { Thread(it, "BBDeviceController").apply { isDaemon = true } }

    /** How long the reader takes to answer a request. */
    @Volatile
    var answerDelayMillis = 50L

    private fun answer(block: BBDeviceControllerListener.() -> Unit) {
        link.schedule({ listener.block() }, answerDelayMillis, TimeUnit.MILLISECONDS)
    }

    /** The reader's device information, as the vendor reports it (key to value). */
    val deviceInfo = Hashtable<String, String>()

    /** Errors the reader answers its next information requests with, one a request, before it answers normally. */
    val pendingErrors = ConcurrentLinkedQueue<Pair<Error, String>>()

    /** The signal strength a read of it gives; null fails the read. */
    @Volatile
    var rssi: Int? = -60

    /** What a Bluetooth scan finds. */
    val nearbyDevices = mutableListOf<BluetoothDevice>()

    /** The keypad layout last set. */
    @Volatile
    var pinPadButtons: Map<String, Rect> = emptyMap()
        private set

    fun getDeviceInfo() {
        val error = pendingErrors.poll()
        val info = Hashtable(deviceInfo)
        answer { if (error != null) onError(error.first, error.second) else onReturnDeviceInfo(info) }
    }

    fun connectBT(device: BluetoothDevice) = answer { onBTConnected(device) }

    fun disconnectBT() = answer { onBTDisconnected(DisconnectReason.USER_REQUEST, "disconnect requested") }

    fun startSerial() = answer { onSerialConnected() }

    fun stopSerial() = answer { onSerialDisconnected(DisconnectReason.USER_REQUEST, "serial stopped") }

    fun startBTScan(deviceNames: Array<String>?, scanTimeout: Int) {
        val found = nearbyDevices.filter { deviceNames == null || it.name in deviceNames }
        answer { onBTReturnScanResults(found) }
    }

    fun stopBTScan() = answer { onBTScanStopped() }

    fun readRSSI() {
        val value = rssi
        answer {
            if (value != null) onBTReturnReadRSSIResult(ReadRSSIResult.SUCCESS, value, "")
            else onBTReturnReadRSSIResult(ReadRSSIResult.FAIL, 0, "no signal")
        }
    }

    fun setPinPadButtons(buttons: Hashtable<String, Rect>) {
        pinPadButtons = HashMap(buttons)
    }

    enum class Error { DEVICE_BUSY, COMM_ERROR, TIMEOUT, UNKNOWN }

    enum class DisconnectReason { UNKNOWN, USER_REQUEST, DEVICE_POWERED_OFF, BLUETOOTH_OFF, USB_DISCONNECTED, LOW_BATTERY }

    enum class ReadRSSIResult { SUCCESS, FAIL }

    enum class TerminalSettingStatus {
        SUCCESS,
        TLV_INCORRECT,
        TAG_NOT_FOUND,
        LENGTH_INCORRECT,
        BOOTLOADER_NOT_SUPPORT,
        TAG_NOT_ALLOWED_TO_ACCESS,
        TAG_NOT_WRITTEN_CORRECTLY,
        INVALID_VALUE,
        USER_DEFINED_DATA_NOT_ENALBLED,
        TAG_NOT_UPDATED,
        UNKNOWN,
    }

    /** The reader's answers. */
    interface BBDeviceControllerListener {
        fun onReturnDeviceInfo(deviceInfo: Hashtable<String, String>)
        fun onError(error: Error, message: String)
        fun onBTDidUpdateState(state: Int, previousState: Int)
        fun onBTReturnScanResults(devices: List<BluetoothDevice>)
        fun onBTScanStopped()
        fun onBTScanTimeout()
        fun onBTConnected(bluetoothDevice: BluetoothDevice)
        fun onBTDisconnected(reason: DisconnectReason, message: String)
        fun onBTRequestPairing()
        fun onBTReturnReadRSSIResult(result: ReadRSSIResult, rssi: Int, message: String)
        fun onSerialConnected()
        fun onSerialDisconnected(reason: DisconnectReason, message: String)
        fun onSerialReset(reason: DisconnectReason, message: String)
        fun onBarcodeReaderConnected()
        fun onReturnBarcode(barcode: String?)
        fun onBarcodeReaderDisconnected()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?, listener: BBDeviceControllerListener) = BBDeviceController(listener)
    }
}
