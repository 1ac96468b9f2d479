package com.stripe.stripeterminal.internal.common.adapter.connection

import com.stripe.stripeterminal.external.models.DisconnectReason

/** The reason of the reader's last disconnect, kept until it is reported once. */
class DisconnectReasonRepository {
    @Volatile
    private var reason = DisconnectReason.UNKNOWN

    fun setDisconnectReason(reason: DisconnectReason) {
        this.reason = reason
    }

    fun consumeDisconnectReason(): DisconnectReason = reason.also { reason = DisconnectReason.UNKNOWN }
}
