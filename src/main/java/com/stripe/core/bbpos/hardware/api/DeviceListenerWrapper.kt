package com.stripe.core.bbpos.hardware.api

import android.bluetooth.BluetoothDevice
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.status.ReaderException
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent

/**
 * The reader's answers as the SDK takes them, mapped from the vendor's listener; each has nothing to do unless a
 * part overrides it.
 */
interface DeviceListenerWrapper {
    fun onReturnReaderInfo(readerInfo: ReaderInfo) {}
    fun onReaderError(exception: ReaderException) {}
    fun onDeviceBusy() {}
    fun onBtReturnScanResults(devices: List<BluetoothDevice>) {}
    fun onBtConnected(bluetoothDevice: BluetoothDevice) {}
    fun onBtDisconnected(reason: PosConnectivityEvent.DisconnectReason) {}
    fun onReturnReadRssiResult(rssi: Int) {}
    fun onReturnReadRssiFailed(message: String) {}
    fun onSerialConnected() {}
    fun onSerialDisconnected() {}
}
