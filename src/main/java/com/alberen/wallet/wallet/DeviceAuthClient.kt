/*
 * Runs the two-step device authentication exchange against the identity API: getChallenge obtains
 * a challenge string for a wallet, and authenticate submits the caller's signature over it
 * together with the PIN to receive a session token. Both steps send the lowercased wallet through
 * the shared post helper. post treats a reply as good only when the status is 2xx and the body has
 * ok=true, and otherwise raises DeviceAuthException with the error text, HTTP status and any retry
 * delay. No state is held between calls, so the caller must pass the challenge back.
 */
package com.alberen.wallet.wallet

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * Client for the challenge→sign→session device-auth loop.
 *
 *   getChallenge(wallet)                                 → { ok, challenge }
 *   authenticate(wallet, challenge, signature(hex), pin)  → { ok, sessionToken } | error
 *
 * Plain blocking HttpURLConnection; call it off the main thread.
 */
class DeviceAuthClient(
    private val apiBase: String = Servers.url("https://identity.example/api/identity"),
) {
    /**
     * Fetches the auth challenge for [wallet]. Throws [DeviceAuthException] when the
     * server reports an error or returns no challenge.
     */
    fun getChallenge(wallet: String): String {
        val body = JSONObject().put("wallet", wallet.lowercase())
        val j = post("/device-auth/challenge", body)
        val ch = j.optString("challenge", "")
        // A blank default plus isBlank turns a missing, empty or whitespace-only challenge into
        // bad_challenge.
        if (ch.isBlank()) throw DeviceAuthException("bad_challenge")
        return ch
    }

    /**
     * Completes the auth: posts the signature [signatureHex] over [challenge] together with
     * the user's [pin]. Returns the `sessionToken`.
     *
     * Throws [DeviceAuthException] when the server reports an error or returns no token.
     */
    fun authenticate(
        wallet: String,
        challenge: String,
        signatureHex: String,
        pin: String,
    ): String {
        val body = JSONObject()
            .put("wallet", wallet.lowercase())
            .put("challenge", challenge)
            .put("signature", signatureHex)
            .put("pin", pin)
        val j = post("/device-auth/authenticate", body)
        val tok = j.optString("sessionToken", "")
        // As with the challenge, an absent or blank token counts as failure even when ok was true.
        if (tok.isBlank()) throw DeviceAuthException("no_session_token")
        return tok
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val url = URL("$apiBase$path")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 30000
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
        }
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val stream: InputStream =
            if (code in 200..299) conn.inputStream else (conn.errorStream ?: ByteArrayInputStream(ByteArray(0)))
        val text = BufferedReader(InputStreamReader(stream)).use { it.readText() }
        conn.disconnect()
        // A non-JSON body becomes an empty object, so the ok check below fails and the raw text or
        // status is reported.
        val j = try { JSONObject(text) } catch (_: Exception) { JSONObject() }
        if (code !in 200..299 || !j.optBoolean("ok", false)) {
            // The message is the server's error field if present, then the raw body, then
            // http_<code> when the body is blank. For example, an empty 502 gives http_502.
            val err = j.optString("error", if (text.isBlank()) "http_$code" else text)
            // Defaults to 0 when the server sends no retryAfterMs.
            val retryMs = j.optLong("retryAfterMs", 0L)
            throw DeviceAuthException(err, code, retryMs)
        }
        return j
    }
}
