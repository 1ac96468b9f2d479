/*
 * Posts the identity token, the opt-in flag as 1 or 0, and the plan to aoid/app_join on the IO
 * dispatcher, then turns the JSON reply into a WalletAuthResult. The HTTP status appears only in
 * the fallback error text.
 */
package com.alberen.wallet.citnow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/** Creates the social account for an identity token and keeps the returned session cookie. */
internal suspend fun CitnowClient.walletJoinOnIo(
    aoidToken: String, offersOptIn: Boolean, plan: String,
): WalletAuthResult = withContext(Dispatchers.IO) {
    val body = FormBody.Builder()
        .add("aoidToken", aoidToken)
        .add("offers_opt_in", if (offersOptIn) "1" else "0")
        .add("plan", plan)
        .build()
    http.newCall(
        Request.Builder().url(url("aoid/app_join"))
            .header("X-Requested-With", "XMLHttpRequest").post(body).build()
    ).execute().use { r ->
        val txt = r.body?.string().orEmpty()
        val o = runCatching { JSONObject(txt) }.getOrNull()
        if (o != null && o.optBoolean("ok", false) && o.optBoolean("signedIn", false)) {
            r.headers("Set-Cookie").firstOrNull()?.let { session.cookie = it.substringBefore(';') }
            session.displayName = o.optString("username", "")
            // Even with ok and signedIn both true, success needs a stored cookie; without one the
            // result is not signed in, with error no_cookie.
            WalletAuthResult(session.isSignedIn, false, session.displayName,
                if (session.isSignedIn) null else "no_cookie")
        } else {
            // This branch is also reached when the body isn't JSON. The error is the server's
            // non-blank error, otherwise text such as app_join -> 500.
            WalletAuthResult(false, false, null,
                o?.optString("error")?.ifBlank { null } ?: "app_join -> ${r.code}")
        }
    }
}
