package com.stripe.cots.pin

/** The secure PIN entry failed. */
class SecurePinException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The PIN key box (the keys the PIN block is made with) failed. */
class ZKeyBoxException(message: String, cause: Throwable? = null) : Exception(message, cause)
