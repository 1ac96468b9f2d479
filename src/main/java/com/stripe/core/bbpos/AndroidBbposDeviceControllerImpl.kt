/*
 * Android transport layer for the reader controller. Each override writes its own name to the
 * debug log through the inherited logger, then calls the matching method on the inherited vendor
 * controller. All constructor arguments go unchanged to BbposDeviceControllerImpl. Only
 * setPinPadButtons reshapes its input: it turns thirteen ButtonRect values into a Hashtable of
 * Android Rect values keyed by button name.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.hardware.ButtonRect
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope

internal class AndroidBbposDeviceControllerImpl(
    controller: BBDeviceController,
    deviceInfoCache: DeviceInfoCache,
    bbposDeviceControlConfig: BbposDeviceControlConfig,
    appScope: CoroutineScope,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    extChannelFactory: BbposExternalUsbChannelFactory = BbposExternalUsbProxy.Factory
) : BbposDeviceControllerImpl(
    controller, deviceInfoCache, bbposDeviceControlConfig, appScope, logger, extChannelFactory
) {
    override fun connectBt(bluetoothDevice: BluetoothDevice) {
        logger.d("connectBT")
        controller.connectBT(bluetoothDevice)
    }

    override fun disconnectBt() {
        logger.d("disconnectBT")
        controller.disconnectBT()
    }

    override fun startSerial() {
        logger.d("startSerial")
        controller.startSerial()
    }

    override fun disconnectSerial() {
        logger.d("disconnectSerial")
        // The serial disconnect is carried out by the vendor's stopSerial call.
        controller.stopSerial()
    }

    override fun startBtScan(deviceName: List<String>?, scanTimeout: Int) {
        logger.d("startBTScan")
        // A null name list stays null through the safe call rather than becoming an empty array; a
        // non-null list is copied into the Array<String> the vendor call takes.
        controller.startBTScan(deviceName?.toTypedArray(), scanTimeout)
    }

    override fun stopBtScan() {
        logger.d("stopBTScan")
        controller.stopBTScan()
    }

    override fun readRssi() {
        logger.d("readRssi")
        controller.readRSSI()
    }

    override fun setPinPadButtons(
        zero: ButtonRect,
        one: ButtonRect,
        two: ButtonRect,
        three: ButtonRect,
        four: ButtonRect,
        five: ButtonRect,
        six: ButtonRect,
        seven: ButtonRect,
        eight: ButtonRect,
        nine: ButtonRect,
        backspace: ButtonRect,
        cancel: ButtonRect,
        enter: ButtonRect
    ) {
        logger.d("setPinPadButtons")
        // Digit buttons are keyed "key" plus the digit, so zero becomes "key0"; the three control
        // buttons use their plain names.
        val pinButtons = mutableMapOf(
            "key0" to zero,
            "key1" to one,
            "key2" to two,
            "key3" to three,
            "key4" to four,
            "key5" to five,
            "key6" to six,
            "key7" to seven,
            "key8" to eight,
            "key9" to nine,
            "backspace" to backspace,
            "cancel" to cancel,
            "enter" to enter
        )

        // mapValues keeps every key and converts only the rectangles, and the result is then
        // copied into a Hashtable for the vendor call.
        controller.setPinPadButtons(
            Hashtable(pinButtons.mapValues { getAndroidRect(it.value) })
        )
    }

    private fun getAndroidRect(buttonRect: ButtonRect): Rect {
        return with(buttonRect) {
            // Edges are passed in Rect's constructor order of left, top, right, bottom; for
            // example left 10, top 20, right 110, bottom 80 gives a Rect 100 wide and 60 high.
            Rect(left, top, right, bottom)
        }
    }
}
