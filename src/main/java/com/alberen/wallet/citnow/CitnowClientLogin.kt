/*
 * Logs in on the IO dispatcher by posting username and password as a form. A non-success status
 * throws CitnowException; otherwise the result is whatever session.isSignedIn reports once the
 * first Set-Cookie value is stored.
 */
package com.alberen.wallet.citnow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

internal suspend fun CitnowClient.loginOnIo(username: String, password: String): Boolean = withContext(Dispatchers.IO) {
    val body = FormBody.Builder().add("username", username).add("password", password).build()
    http.newCall(
        Request.Builder().url(url(CitnowConfig.Api.LOGIN)).header("X-Requested-With", "XMLHttpRequest").post(body).build()
    ).execute().use { r ->
        if (!r.isSuccessful) throw CitnowException("login -> ${r.code}")
        r.headers("Set-Cookie").firstOrNull()?.let { session.cookie = it.substringBefore(';') }
        val txt = r.body?.string().orEmpty()
        val ok = session.isSignedIn
        // Profile fields are read only when signed in. A body that isn't JSON is swallowed by
        // runCatching, and the login still returns true.
        if (ok) runCatching {
            val o = JSONObject(txt)
            session.userId = o.optString("id", o.optString("userId", null))
            session.displayName = o.optString("name", o.optString("user", username))
        }
        ok
    }
}
