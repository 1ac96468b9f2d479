package com.stripe.hardware.status

/** The reader reported a failure for a request. */
class ReaderException(message: String) : Exception(message)
