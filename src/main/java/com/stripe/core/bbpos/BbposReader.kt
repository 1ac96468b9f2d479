package com.stripe.core.bbpos

import android.content.Context
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.hardware.BbposReaderInfoHealthLogger
import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.mappers.DeviceInfoCache
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.logging.terminal.log.LoggerFactory
import kotlinx.coroutines.CoroutineScope

/**
 * A BBPOS reader joined to the SDK: the vendor's controller answers through the listener wrapper into
 * [statusListener]; [readerInfoFetcher] asks the reader for its info through the device controller and records
 * each request's health with [healthLoggerBuilder].
 */
class BbposReader(
    context: Context?,
    appScope: CoroutineScope,
    loggerFactory: LoggerFactory,
    healthLoggerBuilder: HealthLoggerBuilder,
) {
    val statusListener = ReactiveReaderStatusListener()
    private val deviceInfoCache = DeviceInfoCache()
    private val listenerWrapper =
        AndroidBbposDeviceListenerWrapperImpl(statusListener, deviceInfoCache, loggerFactory.create("BbposDeviceListener"))

    /** The vendor's controller, whose reader answers the requests. */
    val controller: BBDeviceController = BBDeviceController.getInstance(context, listenerWrapper)

    private val deviceController = AndroidBbposDeviceControllerImpl(
        controller, deviceInfoCache, BbposDeviceControlConfig(), appScope, loggerFactory.create("BbposDeviceController"),
    )

    val readerInfoFetcher = DefaultReaderInfoFetcher(
        deviceController, statusListener, BbposReaderInfoHealthLogger(healthLoggerBuilder), appScope,
    )
}
