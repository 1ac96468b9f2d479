package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.TerminalException

/** Drives a reader that the SDK reaches over a network rather than through this device's hardware. */
interface RemoteReaderController

/** The controller of readers reached over the internet (by IP). */
class IpReaderController : RemoteReaderController

/** Whether the app itself asked to cancel, so that the reader's cancel is reported as the app's. */
class CancellationOriginTracker {
    @Volatile
    var isSdkCancellationRequested = false
}

/**
 * Picks the remote reader controller for a discovery configuration: internet readers get [ipReaderController],
 * any other configuration fails with [getInvalidConfigurationError].
 */
internal abstract class IpReaderOnlySelector(private val ipReaderController: IpReaderController) {
    var currentController: RemoteReaderController? = null
        protected set

    abstract fun getInvalidConfigurationError(discoveryConfiguration: DiscoveryConfiguration): TerminalException

    open fun setControllerForDiscoveryConfiguration(discoveryConfiguration: DiscoveryConfiguration): RemoteReaderController {
        val controller = when (discoveryConfiguration) {
            is DiscoveryConfiguration.InternetDiscoveryConfiguration -> ipReaderController
            else -> throw getInvalidConfigurationError(discoveryConfiguration)
        }
        currentController = controller
        return controller
    }
}
