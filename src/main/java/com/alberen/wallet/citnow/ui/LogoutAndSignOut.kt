/*
 * Logs out through the client, swallowing any error, then always sets signedIn to false.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

internal suspend fun logoutAndSignOut(client: CitnowClient, signedIn: MutableState<Boolean>) {
    runCatching { client.logout() }
    signedIn.value = false
}
