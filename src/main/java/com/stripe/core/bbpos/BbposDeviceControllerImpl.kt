package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.hardware.ButtonRect
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import kotlinx.coroutines.CoroutineScope

/** Settings of the reader's controller. */
class BbposDeviceControlConfig

/** Makes the channel to a reader attached over an external USB link. */
interface BbposExternalUsbChannelFactory

class BbposExternalUsbProxy {
    /** The default channel factory. */
    object Factory : BbposExternalUsbChannelFactory
}

/**
 * The SDK's calls to the vendor's reader [controller]; the transport and keypad calls are the platform's.
 */
internal abstract class BbposDeviceControllerImpl(
    protected val controller: BBDeviceController,
    protected val deviceInfoCache: DeviceInfoCache,
    protected val bbposDeviceControlConfig: BbposDeviceControlConfig,
    protected val appScope: CoroutineScope,
    protected val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    protected val extChannelFactory: BbposExternalUsbChannelFactory,
) : ReaderInfoController {
    override fun requestReaderInfo() {
        logger.d("getDeviceInfo")
        controller.getDeviceInfo()
    }

    abstract fun connectBt(bluetoothDevice: BluetoothDevice)
    abstract fun disconnectBt()
    abstract fun startSerial()
    abstract fun disconnectSerial()
    abstract fun startBtScan(deviceName: List<String>?, scanTimeout: Int)
    abstract fun stopBtScan()
    abstract fun readRssi()
    abstract fun setPinPadButtons(
        zero: ButtonRect, one: ButtonRect, two: ButtonRect, three: ButtonRect, four: ButtonRect, five: ButtonRect,
        six: ButtonRect, seven: ButtonRect, eight: ButtonRect, nine: ButtonRect, backspace: ButtonRect,
        cancel: ButtonRect, enter: ButtonRect,
    )
}
