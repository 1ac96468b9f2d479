package com.stripe.loggingmodels

/**
 * How a logged operation (an upload, a timed request, a stage) ended; its name goes into the logged record.
 */
sealed class Outcome {
    data object Ok : Outcome()

    /** The operation failed on the device. */
    data object Error : Outcome()

    /** The server answered the call with an error status. */
    data class ApplicationError(val statusCode: Int) : Outcome()

    /** The call did not reach the server or its answer was not read. */
    sealed class RpcTransportError : Outcome() {
        data object NetworkUnavailable : RpcTransportError()
        data object Failed : RpcTransportError()
    }
}
