/*
 * Posts the identity token to aoid/app_signin on the IO dispatcher and sorts the JSON reply into
 * three outcomes: failure; signed in, with the session cookie stored; or ok but not signed in. The
 * last returns needJoin, true when absent, and a name taken from displayName, then handle.
 */
package com.alberen.wallet.citnow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/**
 * Signs in with an identity token. When the server answers ok but not
 * signed in, the result carries `needJoin` so the caller can run walletJoin.
 */
internal suspend fun CitnowClient.walletSignInOnIo(
    aoidToken: String,
): WalletAuthResult = withContext(Dispatchers.IO) {
    val body = FormBody.Builder().add("aoidToken", aoidToken).build()
    http.newCall(
        Request.Builder().url(url("aoid/app_signin"))
            .header("X-Requested-With", "XMLHttpRequest").post(body).build()
    ).execute().use { r ->
        val txt = r.body?.string().orEmpty()
        val o = runCatching { JSONObject(txt) }.getOrNull()
        when {
            // A body that isn't JSON, or one without ok true, fails here. The error falls back to
            // text such as app_signin -> 401.
            o == null || !o.optBoolean("ok", false) ->
                WalletAuthResult(false, false, null,
                    o?.optString("error")?.ifBlank { null } ?: "app_signin -> ${r.code}")
            o.optBoolean("signedIn", false) -> {
                r.headers("Set-Cookie").firstOrNull()?.let { session.cookie = it.substringBefore(';') }
                // When the reply has no username, the existing display name is kept.
                session.displayName = o.optString("username", session.displayName ?: "")
                WalletAuthResult(session.isSignedIn, false, session.displayName,
                    if (session.isSignedIn) null else "no_cookie")
            }
            else ->
                WalletAuthResult(false, o.optBoolean("needJoin", true),
                    o.optString("displayName", o.optString("handle", "")), null)
        }
    }
}
