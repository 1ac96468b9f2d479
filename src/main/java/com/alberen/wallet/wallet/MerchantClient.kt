/*
 * Wraps JSON-over-HTTP calls to a merchant identity service and a business-attestation service for
 * a wallet address. The lookups (attestations, merchantProfile) use get, and the sale,
 * terminal-location and connection-token calls use post. Both helpers turn HTTP 503 into
 * FeatureDisabled and any other non-2xx code into RuntimeException, so callers see failures as
 * exceptions rather than error objects. isVerifiedMerchant combines the two lookups. completeSale
 * needs the paymentIntentId that createSale returns.
 */
package com.alberen.wallet.wallet

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * Thin client for attestation/merchant lookups.
 */
class MerchantClient(
    private val apiBase: String = Servers.url("https://merchants.example/api/identity"),
    private val attestBase: String = Servers.url("https://merchants.example/api/business-attestation")
) {
    /**
     * Every field comes from an optional JSON key: a missing entityName or txHash becomes null, a
     * missing revoked becomes false, and a missing issuedAt becomes 0.
     */
    data class Attestation(
        val entityName: String?,
        val revoked: Boolean,
        val issuedAt: Long,
        val txHash: String?
    )

    /** Business attestations for a wallet. */
    fun attestations(wallet: String): List<Attestation> {
        /**
         * The wallet is lowercased, so mixed-case forms of one address request the same path. get
         * throws on non-2xx codes, so an empty list here means a 2xx reply with ok false or no
         * attestations array.
         */
        val r = get("$attestBase/${wallet.lowercase()}")
        if (!r.optBoolean("ok")) return emptyList()
        val arr = r.optJSONArray("attestations") ?: return emptyList()
        val out = mutableListOf<Attestation>()
        for (i in 0 until arr.length()) {
            // getJSONObject throws if any element is not an object, which aborts the whole list
            // instead of skipping that entry.
            val a = arr.getJSONObject(i)
            out += Attestation(
                entityName = a.optString("entityName", null),
                revoked = a.optBoolean("revoked"),
                issuedAt = a.optLong("issuedAt"),
                txHash = a.optString("txHash", null)
            )
        }
        return out
    }

    /**
     * True if the wallet is a verified merchant: an unrevoked attestation
     * has a business name, or it has a merchant profile.
     */
    fun isVerifiedMerchant(wallet: String): Boolean {
        // Only an unrevoked attestation with a non-blank name counts. A revoked one named "Acme"
        // does not. The profile lookup runs only when no attestation qualifies. Errors from
        // attestations propagate, but any profile failure, FeatureDisabled included, yields false.
        if (attestations(wallet).any { !it.revoked && !it.entityName.isNullOrBlank() }) return true
        return runCatching { merchantProfile(wallet).isMerchant }.getOrDefault(false)
    }

    data class MerchantProfile(
        val isMerchant: Boolean,
        val merchantId: String?,
        val name: String?,
        val businessId: String?,
        val handle: String?,
        val displayName: String?,
        val active: Boolean,
        val settlementSudoId: String?
    )

    /** Merchant profile for a wallet. */
    fun merchantProfile(wallet: String): MerchantProfile {
        val r = get("$apiBase/merchants/by-wallet/${wallet.lowercase()}")
        val m = r.optJSONObject("merchant")
        /**
         * Both the isMerchant flag and a merchant object are required. Either one missing gives an
         * all-empty, inactive profile.
         */
        if (!r.optBoolean("isMerchant") || m == null) {
            return MerchantProfile(false, null, null, null, null, null, false, null)
        }
        /**
         * settlementSudoId is read with get().toString(), so a numeric JSON value becomes its
         * string form, while an absent key or explicit JSON null gives null.
         */
        return MerchantProfile(
            isMerchant = true,
            merchantId = m.optString("merchantId", null),
            name = m.optString("name", null),
            businessId = m.optString("businessId", null),
            handle = m.optString("handle", null),
            displayName = m.optString("displayName", null),
            active = m.optBoolean("active"),
            settlementSudoId = if (m.has("settlementSudoId") && !m.isNull("settlementSudoId")) m.get("settlementSudoId").toString() else null
        )
    }

    /** Creates a sale on the server → paymentIntentId + clientSecret. */
    fun createSale(amountCents: Long, currency: String, settlementSudoId: String, orderRef: String, cardPresent: Boolean = false): SaleCreated {
        // The currency is lowercased before sending, so "USD" and "usd" produce the same request.
        val body = JSONObject()
            .put("amountCents", amountCents)
            .put("currency", currency.lowercase())
            .put("settlementSudoId", settlementSudoId)
            .put("orderRef", orderRef)
            .put("cardPresent", cardPresent)
        val r = post("$apiBase/merchant-sale/create", body)
        // A 2xx reply with ok false throws the server's error text. getString then throws
        // JSONException if paymentIntentId or clientSecret is missing.
        if (!r.optBoolean("ok")) throw RuntimeException(r.optString("error", "sale create failed"))
        return SaleCreated(
            paymentIntentId = r.getString("paymentIntentId"),
            clientSecret = r.getString("clientSecret")
        )
    }

    data class SaleCreated(val paymentIntentId: String, val clientSecret: String)

    /** Terminal location id from the server. */
    fun terminalLocation(): String {
        val r = post("$apiBase/terminal/location", JSONObject())
        if (!r.optBoolean("ok")) throw RuntimeException(r.optString("error", "no terminal location"))
        return r.getString("id")
    }

    /** Completes a sale and returns its settlement result. */
    fun completeSale(paymentIntentId: String): SaleResult {
        val r = post("$apiBase/merchant-sale/complete", JSONObject().put("paymentIntentId", paymentIntentId))
        if (!r.optBoolean("ok")) throw RuntimeException(r.optString("error", "sale complete failed"))
        // paid is true when either paid or alreadySettled is set, so completing an intent that was
        // already settled still reports success.
        return SaleResult(
            paid = r.optBoolean("paid") || r.optBoolean("alreadySettled"),
            sudoId = r.optString("sudoId", null),
            txHash = r.optString("txHash", null),
            chkAmount = if (r.has("chkAmount")) r.get("chkAmount").toString() else null,
            sudoLedgerCHK = if (r.has("sudoLedgerCHK")) r.get("sudoLedgerCHK").toString() else null
        )
    }

    data class SaleResult(val paid: Boolean, val sudoId: String?, val txHash: String?, val chkAmount: String?, val sudoLedgerCHK: String?)

    /**
     * Gets a terminal connection token from the server.
     */
    fun connectionToken(): String {
        val r = post("$apiBase/terminal/connection-token", JSONObject())
        if (!r.optBoolean("ok")) throw RuntimeException(r.optString("error", "no connection token"))
        return r.getString("secret")
    }

    /**
     * Thrown by both helpers on HTTP 503, with the body's error field or "feature disabled" as the
     * message.
     */
    class FeatureDisabled(message: String) : RuntimeException(message)

    private fun get(url: String): JSONObject {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        val code = conn.responseCode
        /**
         * The error stream is used for non-2xx codes. It can be null, and then the text is empty.
         */
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        /**
         * Disconnect happens only after the body has been fully read into text.
         */
        conn.disconnect()
        if (code == 503) throw FeatureDisabled(errMsg(text, "feature disabled"))
        /**
         * The GET message includes the status code, plus the body's error field or, failing that,
         * the raw body text.
         */
        if (code !in 200..299) throw RuntimeException("GET HTTP $code: ${errMsg(text, text)}")
        /**
         * JSONObject throws JSONException if a 2xx body is not a JSON object, empty bodies
         * included.
         */
        return JSONObject(text)
    }

    private fun post(url: String, body: JSONObject): JSONObject {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // The body is written and the writer closed before responseCode is read, because reading
        // responseCode sends the request.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        if (code == 503) throw FeatureDisabled(errMsg(text, "feature disabled"))
        // Unlike get, the message is only the error field or "HTTP <code>", without the raw body.
        if (code !in 200..299) throw RuntimeException(errMsg(text, "HTTP $code"))
        return JSONObject(text)
    }

    private fun errMsg(text: String, fallback: String): String =
        try {
            // Falls back when the text is not valid JSON (for example empty) or has no error key.
            JSONObject(text).optString("error", fallback)
        } catch (_: Exception) {
            fallback
        }
}
