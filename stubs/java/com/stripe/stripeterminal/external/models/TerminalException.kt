// Stand-in for the payment SDK's TerminalException and TerminalErrorCode (vendor AAR, not served): the error codes
// the Terminal stand-in reports.
package com.stripe.stripeterminal.external.models

enum class TerminalErrorCode {
    TAP_TO_PAY_UNSUPPORTED_DEVICE,
    CONNECTION_TOKEN_PROVIDER_ERROR,
    NOT_CONNECTED_TO_READER,
    CARD_READ_TIMED_OUT,
    CARD_DECLINED,
    CARD_READ_FAILED,
    STRIPE_API_ERROR,
    STRIPE_API_CONNECTION_ERROR,
}

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause)
