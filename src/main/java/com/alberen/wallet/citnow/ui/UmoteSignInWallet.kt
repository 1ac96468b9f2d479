/*
 * Tries a wallet sign-in with the given token and routes the result into shared UI state. A
 * sign-in calls onSignedIn, and a join request fills joinName and joinToken. An error containing
 * invalid_token or expired sets needRefresh so the token can be refreshed.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

internal suspend fun umoteSignInWallet(
    client: CitnowClient,
    onSignedIn: () -> Unit,
    busy: MutableState<Boolean>,
    msg: MutableState<String>,
    tok: String,
    joinName: MutableState<String>,
    joinToken: MutableState<String>,
    needRefresh: androidx.compose.runtime.MutableState<Boolean>,
) {
    runCatching { client.walletSignIn(tok) }
        .onSuccess { res ->
            busy.value = false
            if (res.signedIn) {
                onSignedIn()
            } else if (res.needJoin) {
                joinName.value = res.displayName.orEmpty()
                // Keeping the token lets the join step reuse it, and clearing msg removes any
                // older error.
                joinToken.value = tok
                msg.value = ""
            } else if (res.error.orEmpty().contains("invalid_token") || res.error.orEmpty().contains("expired")) {
                // A stale wallet token: ask for the PIN so the token can be refreshed
                needRefresh.value = true
                msg.value = "Your CHK wallet session expired. Enter your PIN to refresh and continue."
            } else {
                // needRefresh is left unchanged for other errors.
                msg.value = "Wallet sign-in failed: ${res.error ?: "unknown"}"
            }
        }
        .onFailure { busy.value = false; msg.value = "Error: ${it.message}" }
}
