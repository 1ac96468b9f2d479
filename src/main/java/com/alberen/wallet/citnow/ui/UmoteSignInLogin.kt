/*
 * Logs in with the trimmed username and the untrimmed password, and clears busy on every outcome.
 * It calls onSignedIn only when login returns true; a false result or a thrown error sets msg
 * instead.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

internal suspend fun umoteSignInLogin(
    client: CitnowClient,
    onSignedIn: () -> Unit,
    user: MutableState<String>,
    pass: MutableState<String>,
    msg: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    runCatching { client.login(user.value.trim(), pass.value) }
        .onSuccess { ok ->
            busy.value = false
            if (ok) onSignedIn() else msg.value = "Sign-in failed. Check your credentials."
        }
        .onFailure { msg.value = "Error: ${it.message}"; busy.value = false }
}
