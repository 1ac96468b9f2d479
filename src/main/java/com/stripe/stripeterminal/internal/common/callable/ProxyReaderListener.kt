package com.stripe.stripeterminal.internal.common.callable

import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/** Passes the connected reader's events on to the listener the app gave with the connection configuration. */
class ProxyReaderListener(val readerListener: TapToPayReaderListener)

/** Makes the [ProxyReaderListener] for a connection configuration. */
class ProxyReaderListenerFactory {
    fun create(config: ConnectionConfiguration): ProxyReaderListener = when (config) {
        is ConnectionConfiguration.TapToPayConnectionConfiguration -> ProxyReaderListener(config.tapToPayReaderListener)
    }
}
