package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent
import com.stripe.stripeterminal.external.models.ConnectionConfiguration

/** The connection mode a connectivity event is logged under. */
fun ConnectionConfiguration.getLoggingConnectionMode(): PosConnectivityEvent.ConnectionMode = when (this) {
    is ConnectionConfiguration.TapToPayConnectionConfiguration -> PosConnectivityEvent.ConnectionMode.TAP_TO_PAY
}
