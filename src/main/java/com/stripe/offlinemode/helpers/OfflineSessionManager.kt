package com.stripe.offlinemode.helpers

import com.stripe.network.IsNetworkAvailableProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs what needs the network (a reader's activation) once the network is there. */
class OfflineSessionManager(private val network: IsNetworkAvailableProvider, private val scope: CoroutineScope) {
    fun activateReaderWhenOnline(activate: () -> Unit) {
        scope.launch {
            while (!network.isNetworkAvailable()) delay(5_000)
            activate()
        }
    }
}
