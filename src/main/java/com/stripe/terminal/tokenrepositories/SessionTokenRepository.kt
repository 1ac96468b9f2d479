package com.stripe.terminal.tokenrepositories

/** The SDK's session token from the reader's last activation; it authorises the payments API calls. */
class SessionTokenRepository {
    @Volatile
    var stripeSessionToken: String? = null
}
