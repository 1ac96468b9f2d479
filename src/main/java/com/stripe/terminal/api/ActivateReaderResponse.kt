package com.stripe.terminal.api

/** The backend's answer to a reader's activation: the account, the SDK's session token, and a local session token. */
data class ActivateReaderResponse(
    val accountId: String?,
    val sdkRpcSessionToken: String?,
    val localSessionToken: String?,
)
