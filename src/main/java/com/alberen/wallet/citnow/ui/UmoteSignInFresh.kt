/*
 * Signs in with the token passed as fresh and clears busy whether the call returns or throws. On a
 * sign-in or a join request it also clears needRefresh. On a join request it stores the display
 * name and this token in joinName and joinToken for a later join call.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

internal suspend fun umoteSignInFresh(
    client: CitnowClient,
    onSignedIn: () -> Unit,
    busy: MutableState<Boolean>,
    msg: MutableState<String>,
    fresh: String,
    needRefresh: androidx.compose.runtime.MutableState<Boolean>,
    joinName: MutableState<String>,
    joinToken: MutableState<String>,
) {
    runCatching { client.walletSignIn(fresh) }
        .onSuccess { res ->
            busy.value = false
            if (res.signedIn) {
                needRefresh.value = false
                onSignedIn()
            } else if (res.needJoin) {
                needRefresh.value = false
                joinName.value = res.displayName.orEmpty()
                joinToken.value = fresh
                msg.value = ""
            } else {
                // needRefresh is left as it was here, so a refresh request set earlier stays in
                // place.
                msg.value = "Wallet sign-in failed: ${res.error ?: "unknown"}"
            }
        }
        .onFailure { busy.value = false; msg.value = "Error: ${it.message}" }
}
