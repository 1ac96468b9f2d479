/*
 * Decides per discovery configuration whether the remote resource repository is used: always for
 * apps-on-devices, for internet discovery only when not simulated, and otherwise never.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.DiscoveryConfiguration

internal val DiscoveryConfiguration.useRemoteResourceRepository: Boolean
    get() {
        return when (this) {
            is DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration -> true
            is DiscoveryConfiguration.InternetDiscoveryConfiguration -> !this.isSimulated
            else -> false
        }
    }
