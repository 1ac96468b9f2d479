package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Fetches a fresh connection token from the app's provider; a provider failure is a CONNECTION_TOKEN_PROVIDER_ERROR. */
class ConnectionTokenRepository(private val provider: ConnectionTokenProvider) {
    suspend fun getTokenAndRefresh(): String = suspendCancellableCoroutine { cont ->
        provider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) = cont.resume(token)
            override fun onFailure(e: ConnectionTokenException) = cont.resumeWithException(
                TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, "no connection token: ${e.message}", e)
            )
        })
    }
}
