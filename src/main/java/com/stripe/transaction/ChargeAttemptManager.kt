package com.stripe.transaction

/** Told of the charge attempt of a payment taken before the reader connected. */
interface ChargeAttemptChangeListener

/** Holds the listener that the charge attempt of a payment taken before the reader connected goes to. */
class ChargeAttemptManager {
    @Volatile
    var listener: ChargeAttemptChangeListener? = null
        private set

    fun setChargeAttemptListener(listener: ChargeAttemptChangeListener) {
        this.listener = listener
    }
}
