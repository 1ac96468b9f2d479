/*
 * Android subclass of the vendor listener wrapper that handles the transport callbacks. Bluetooth
 * scan results, connect, disconnect and RSSI readings, along with serial connect and disconnect,
 * are passed on to the DeviceListenerWrapper. The Bluetooth state, scan-stop, scan-timeout,
 * pairing and barcode-reader callbacks return without doing anything. Serial events are logged at
 * info level, and a serial reset is only logged.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

internal class AndroidBbposDeviceListenerWrapperImpl(
    listener: DeviceListenerWrapper,
    deviceInfoCache: DeviceInfoCache,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : BbposDeviceListenerWrapperImpl(listener, deviceInfoCache, logger) {
    override fun onBTDidUpdateState(state: Int, previousState: Int) {
        return
    }

    override fun onBTReturnScanResults(devices: List<BluetoothDevice>) {
        listener.onBtReturnScanResults(devices)
    }

    override fun onBTScanStopped() {
        return
    }

    override fun onBTScanTimeout() {
        return
    }

    override fun onBTConnected(bluetoothDevice: BluetoothDevice) {
        listener.onBtConnected(bluetoothDevice)
    }

    override fun onBTDisconnected(reason: BBDeviceController.DisconnectReason, message: String) {
        // The vendor's message text is dropped and only the reason is mapped; for example,
        // USER_REQUEST becomes DISCONNECT_REQUESTED.
        listener.onBtDisconnected(reason.toDisconnectReasonProto())
    }

    override fun onBTRequestPairing() {
        return
    }

    override fun onBTReturnReadRSSIResult(
        result: BBDeviceController.ReadRSSIResult,
        rssi: Int,
        message: String
    ) {
        // Only a SUCCESS result passes the rssi number on; any other result reports text made of
        // the result's enum name, a colon and the vendor message.
        if (result == BBDeviceController.ReadRSSIResult.SUCCESS) {
            listener.onReturnReadRssiResult(rssi)
        } else {
            listener.onReturnReadRssiFailed(result.name + ": " + message)
        }
    }

    override fun onSerialConnected() {
        logger.i("onSerialConnected")
        listener.onSerialConnected()
    }

    override fun onSerialDisconnected(
        reason: BBDeviceController.DisconnectReason,
        message: String
    ) {
        logger.i(
            "onSerialDisconnected",
            "reason" to reason, "message" to message
        )
        listener.onSerialDisconnected()
    }

    override fun onSerialReset(reason: BBDeviceController.DisconnectReason, message: String) {
        // A serial reset is logged but not forwarded, so the listener gets no callback for it.
        logger.i(
            "onSerialReset",
            "reason" to reason, "message" to message
        )
    }

    /**
     * None of the barcode-reader callbacks reach the listener.
     */
    override fun onBarcodeReaderConnected() {
        return
    }

    override fun onReturnBarcode(barcode: String?) {
        return
    }

    override fun onBarcodeReaderDisconnected() {
        return
    }
}
