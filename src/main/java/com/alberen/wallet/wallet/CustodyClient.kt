/*
 * Wraps two remote services behind blocking calls: an identity and custody REST API under apiBase,
 * and an Ethereum-style JSON-RPC node at rpcUrl. Public methods build a JSONObject or JSONArray
 * body and pass it to one of four private transports. apiGet reads data, apiPostNoAuth serves
 * routes used before a session exists, apiPost adds a Bearer session token, and rpc wraps params
 * in a JSON-RPC 2.0 envelope. No state is kept between calls: every request opens and disconnects
 * its own connection, and every failure surfaces as a RuntimeException.
 */
package com.alberen.wallet.wallet

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

/**
 * Blocking HTTP client for the device-custody endpoints and the Nibiru EVM JSON-RPC.
 */
class CustodyClient(
    private val apiBase: String = Servers.url("https://identity.example/api/identity"),
    private val rpcUrl: String = Servers.url("https://rpc-node.example/nibiru-rpc")
) {
    /**
     * Requests a login OTP for [wallet] (lowercased), optionally naming the delivery [channel].
     *
     * Uses the unauthenticated [apiPostNoAuth] route because the user has no session yet.
     */
    fun requestLoginOtp(wallet: String, channel: String? = null): JSONObject {
        // Lowercasing means mixed-case checksum addresses reach the server as one value, so 0xAbC…
        // and 0xabc… send the same wallet; issueCredential applies the same rule.
        val o = JSONObject().put("wallet", wallet.lowercase())
        // channel is added only when given, so a null leaves the field absent rather than sending
        // a JSON null.
        if (channel != null) {
            o.put("channel", channel)
        }
        return apiPostNoAuth("/login-otp/request", o)
    }

    /**
     * Asks the issuer for a credential for [wallet] + [otpCode], sending [pin] and the
     * device public key [devicePubHex].
     *
     * Returns the `credential` object of the response as a JSON string.
     */
    fun issueCredential(wallet: String, otpCode: String, pin: String, devicePubHex: String): String {
        val body = JSONObject()
            .put("wallet", wallet.lowercase())
            .put("otpCode", otpCode)
            .put("pin", pin)
            .put("devicePub", devicePubHex)
        val res = apiPostNoAuth("/identity/issue-credential", body)
        // A 2xx reply is not enough on its own: the body must also carry ok=true. Otherwise the
        // server's error text becomes the exception message, or "issuance failed" when that field
        // is absent.
        if (!res.optBoolean("ok", false)) {
            throw RuntimeException(res.optString("error", "issuance failed"))
        }
        // getJSONObject throws if credential is missing, and toString re-serialises it so callers
        // receive a string rather than a JSONObject.
        return res.getJSONObject("credential").toString()
    }

    /** Fetches the identity issuer status. */
    fun issuerStatus(): JSONObject = apiGet("/identity/issuer-status")

    /** Provisions this device's key share; returns the share string. */
    fun provisionDeviceShare(sessionToken: String): String =
        apiPost("/device-custody/provision-share", JSONObject(), sessionToken).getString("share")

    /**
     * Per-sign: retrieves this device's share for sending [valueWei] to [toAddress].
     */
    fun fetchSignShare(sessionToken: String, toAddress: String, valueWei: String): String =
        apiPost(
            "/device-custody/sign-share",
            JSONObject().put("to", toAddress).put("value", valueWei),
            sessionToken
        ).getString("share")

    /** Current nonce for [address] (pending). */
    fun getNonce(address: String): BigInteger {
        val p = JSONArray().put(address).put("pending")
        // The RPC returns a hex quantity such as "0x1a"; stripping the prefix and parsing base 16
        // gives 26. The pending tag also counts transactions not yet mined, so back-to-back sends
        // from one address see increasing nonces.
        val hex = rpc("eth_getTransactionCount", p).removePrefix("0x")
        return BigInteger(hex, 16)
    }

    /** Current gas price (wei). */
    fun getGasPrice(): BigInteger {
        val hex = rpc("eth_gasPrice", JSONArray()).removePrefix("0x")
        return BigInteger(hex, 16)
    }

    /** Chain id. */
    fun getChainId(): Long {
        val hex = rpc("eth_chainId", JSONArray()).removePrefix("0x")
        // For example "0x1" parses to 1; toLong keeps only the low 64 bits of the parsed value.
        return BigInteger(hex, 16).toLong()
    }

    /** Broadcasts a signed raw transaction; returns the RPC result (the transaction hash). */
    fun sendRawTransaction(rawHex: String): String {
        val p = JSONArray().put(rawHex)
        // The result is returned as the raw string, prefix included, unlike the numeric helpers
        // that strip and parse it.
        return rpc("eth_sendRawTransaction", p)
    }

    /**
     * CHK (ERC-20) balance of [address]. [chkToken] = the CHK contract.
     * eth_call(balanceOf(address)) → raw CHK base units; an empty result counts as zero.
     */
    fun getChkBalance(chkToken: String, address: String): BigInteger {
        // balanceOf(address) selector 0x70a08231 + address left-padded to 32 bytes
        val addrPadded = address.removePrefix("0x").lowercase().padStart(64, '0')
        // Worked size: a 40-digit address gains 24 leading zeros to reach 64 digits, so data is 0x
        // plus 8 selector digits plus 64 argument digits.
        val data = "0x70a08231$addrPadded"
        val call = JSONObject().put("to", chkToken).put("data", data)
        // latest reads the balance at the newest mined block, whereas getNonce uses pending.
        val p = JSONArray().put(call).put("latest")
        val hex = rpc("eth_call", p).removePrefix("0x")
        // Radix-16 parsing treats the returned word as non-negative, so 0x…0de0b6b3a7640000 yields
        // 10^18 base units.
        return if (hex.isEmpty()) BigInteger.ZERO else BigInteger(hex, 16)
    }

    // ----- HTTP -----

    private fun apiGet(path: String): JSONObject {
        val conn = URL(apiBase + path).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        // Reading responseCode sends the request and waits for the status. The body then comes
        // from inputStream on 2xx or from errorStream otherwise, because HttpURLConnection throws
        // from inputStream on error statuses.
        val code = conn.responseCode
        val txt = (if (code in 200..299) conn.inputStream else conn.errorStream)
            ?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        // The message keeps the path, status and raw body together for diagnosis.
        if (code !in 200..299) throw RuntimeException("GET $path HTTP $code: $txt")
        return JSONObject(txt)
    }

    /** Unauthenticated POST for the pre-login routes (no Bearer header). */
    private fun apiPostNoAuth(path: String, body: JSONObject): JSONObject {
        val conn = URL(apiBase + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // The body must be written and the writer closed before responseCode is read, since
        // reading the status commits the request.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val txt = (if (code in 200..299) conn.inputStream else conn.errorStream)
            ?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        if (code !in 200..299) {
            // Prefer the server's "error" field; fall back to the raw body.
            val msg = try { JSONObject(txt).optString("error", txt) } catch (_: Exception) { txt }
            throw RuntimeException(msg)
        }
        return JSONObject(txt)
    }

    /**
     * Joined directly with the token, so a token abc produces the header value "Bearer abc".
     */
    private val authPrefix = "Bearer "

    private fun apiPost(path: String, body: JSONObject, token: String): JSONObject {
        val conn = URL(apiBase + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", "${authPrefix}${token}")
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val txt = (if (code in 200..299) conn.inputStream else conn.errorStream)
            ?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        // Messages carry a custody prefix with the path and status, whereas apiPostNoAuth reports
        // only the server's text.
        if (code !in 200..299) throw RuntimeException("custody $path HTTP $code: $txt")
        return JSONObject(txt)
    }

    private fun rpc(method: String, params: JSONArray): String {
        // Every call uses id 1; each request has its own connection, so there is only one reply to
        // match.
        val payload = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method).put("params", params)
        val conn = URL(rpcUrl).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        OutputStreamWriter(conn.outputStream).use { it.write(payload.toString()) }
        val code = conn.responseCode
        val txt = (if (code in 200..299) conn.inputStream else conn.errorStream)
            ?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        // Success is judged from the body rather than the HTTP status: an error member raises, and
        // a non-JSON body makes the JSONObject constructor throw.
        val json = JSONObject(txt)
        if (json.has("error")) throw RuntimeException("rpc $method: ${json.getJSONObject("error")}")
        // getString throws when result is absent, so a reply with neither error nor result also
        // fails.
        return json.getString("result")
    }
}
