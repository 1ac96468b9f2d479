/*
 * Sends the join request with the stored token, the offers flag and the plan, and clears busy once
 * the call ends either way. It then calls onSignedIn, or puts the server error in msg.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

internal suspend fun umoteSignInJoin(
    client: CitnowClient,
    onSignedIn: () -> Unit,
    busy: MutableState<Boolean>,
    msg: MutableState<String>,
    tok: String,
    offers: Boolean,
    plan: String,
) {
    runCatching { client.walletJoin(tok, offers, plan) }
        .onSuccess { res ->
            busy.value = false
            if (res.signedIn) {
                onSignedIn()
            } else {
                // A null error is shown as unknown.
                msg.value = "Join failed: ${res.error ?: "unknown"}"
            }
        }
        .onFailure { busy.value = false; msg.value = "Error: ${it.message}" }
}
