package com.stripe.stripeterminal.internal.common.connectivity

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.enum_.ReaderConnectingStage

/**
 * A step of a reader's connection, with the configuration it was connected by.
 */
sealed class ReaderConnectivityEvent {
    abstract val connectionConfiguration: ConnectionConfiguration

    class Connecting(override val connectionConfiguration: ConnectionConfiguration) : ReaderConnectivityEvent()

    class Reconnecting(override val connectionConfiguration: ConnectionConfiguration) : ReaderConnectivityEvent()

    class Connected(override val connectionConfiguration: ConnectionConfiguration) : ReaderConnectivityEvent()

    /** The connection failed at [readerConnectingStage]. */
    class ConnectFailed(
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val readerConnectingStage: ReaderConnectingStage,
    ) : ReaderConnectivityEvent()

    class Disconnected(
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val internalDisconnectReason: InternalDisconnectReason? = null,
    ) : ReaderConnectivityEvent()

    /** The reader was lost and could not be reconnected. */
    class ReconnectFailed(
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val internalDisconnectReason: InternalDisconnectReason? = null,
    ) : ReaderConnectivityEvent()

    /** The reader was lost and reconnected. */
    class Reconnected(
        override val connectionConfiguration: ConnectionConfiguration,
        val disconnectReason: DisconnectReason,
        val internalDisconnectReason: InternalDisconnectReason? = null,
    ) : ReaderConnectivityEvent()
}
