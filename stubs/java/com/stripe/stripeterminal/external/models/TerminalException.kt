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
    ALREADY_CONNECTED_TO_READER,
    UNEXPECTED_SDK_ERROR,
    CANCELED_BY_READER,
    CANCELED,
    LOCATION_SERVICES_DISABLED,
}

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
    val apiError: ApiError? = null,
) : Exception(errorMessage, cause)

/** The payments API's own error behind a [TerminalException]. */
class ApiError(val message: String?)
