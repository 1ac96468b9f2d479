/*
 * Carries sign-in and join flags, a display name, and error text.
 */
package com.alberen.wallet.citnow

data class WalletAuthResult(
    val signedIn: Boolean,
    val needJoin: Boolean,
    val displayName: String?,
    val error: String?,
)
