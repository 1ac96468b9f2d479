package com.stripe.terminal.activate

/** What a reader's activation is authorised with. */
sealed class ActivationAuthToken(val token: String) {
    /** A connection token the app's backend just minted. */
    class ConnectionToken(token: String) : ActivationAuthToken(token)

    /** The session token a reader kept from an earlier activation. */
    class LocalSessionToken(token: String) : ActivationAuthToken(token)
}
