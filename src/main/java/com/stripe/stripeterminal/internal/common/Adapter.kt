package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason

/** The link to the reader's hardware (or its simulation), through which the SDK's operations reach the reader. */
interface Adapter {
    /**
     * Connects [reader] and returns it as connected. [onUnexpectedDisconnect], when given, is told of a disconnect
     * that nobody asked for.
     */
    fun connectReader(
        reader: Reader,
        config: ConnectionConfiguration,
        onUnexpectedDisconnect: ((DisconnectReason, InternalDisconnectReason) -> Unit)? = null,
    ): Reader

    /** Starts the reader's payment session. */
    fun startSession(reader: Reader)

    /** Ends the connection to the reader. */
    fun disconnectReader()
}
