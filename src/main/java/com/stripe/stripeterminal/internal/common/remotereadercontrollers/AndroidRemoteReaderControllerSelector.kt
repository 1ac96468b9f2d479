/*
 * Chooses the remote reader controller for a discovery configuration: apps-on-devices
 * configurations go to an optional handoff controller, every other configuration goes to the
 * parent's IP-reader selection, and the chosen controller is stored as current.
 */
package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

internal class AndroidRemoteReaderControllerSelector(
    ipReaderController: IpReaderController,
    private val handoffReaderController: RemoteReaderController?,
) : IpReaderOnlySelector(ipReaderController) {
    override fun getInvalidConfigurationError(
        discoveryConfiguration: DiscoveryConfiguration,
    ) = TerminalException(
        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
        "Encountered unexpected discovery configuration $discoveryConfiguration"
    )

    override fun setControllerForDiscoveryConfiguration(
        discoveryConfiguration: DiscoveryConfiguration
    ): RemoteReaderController {
        // A null handoffReaderController makes an apps-on-devices configuration throw rather than
        // fall back to the IP reader controller.
        val controller = when (discoveryConfiguration) {
            is DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration -> handoffReaderController
                ?: throw TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "The Terminal `appsondevices` module must be included for this DiscoveryConfiguration"
                )
            else -> super.setControllerForDiscoveryConfiguration(discoveryConfiguration)
        }

        // Reached only after a controller is chosen, so the throw above skips this assignment.
        currentController = controller
        return controller
    }
}
