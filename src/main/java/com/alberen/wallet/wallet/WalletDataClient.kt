/*
 * Fetches wallet, identity, Sudo, venue, corporation and subscription data from a JSON HTTP
 * backend and maps each response into small display-ready data classes. Every public method builds
 * a path and calls apiGet or apiPost. Those helpers throw a RuntimeException on any non-2xx status
 * and otherwise parse the body into a JSONObject, which the caller reads through opt* getters with
 * fallback values. Some methods absorb failures with runCatching and return null, an empty list or
 * a partial list, while others let the exception reach the caller. listSudos makes one sudoBalance
 * request per Sudo, and listVenues first calls listCorporations and then makes one request per
 * corporation.
 */
package com.alberen.wallet.wallet

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * base is placed directly in front of each request path, and every path here begins with a slash.
 */
class WalletDataClient(private val base: String = Servers.url("https://wallet-api.example")) {

    /**
     * photoUrl is null unless avatarCID is longer than five characters.
     */
    data class Identity(
        val handle: String,
        val displayName: String,
        val avatarCID: String,
        val photoUrl: String?,
        val aoidId: String,
    )

    /**
     * balanceChk is null when that Sudo's balance request failed.
     */
    data class Sudo(
        val id: String,
        val name: String,
        val address: String,
        val purpose: String,
        val status: String,
        val balanceChk: String?,
    )

    /**
     * Merchant stores leave address and sudoId at their empty defaults; only corporation Sudo
     * venues fill them.
     */
    data class Venue(
        val name: String,
        val detail: String,
        val kind: String,
        val address: String = "",
        val sudoId: String = "",
    )

    /**
     * role is always "Controller", as set by listCorporations.
     */
    data class Corporation(
        val address: String,
        val name: String,
        val role: String,
    )

    /**
     * tier holds source-specific text: a merchant handle, a CHK price, or a Maate tier number.
     */
    data class Subscription(
        val plan: String,
        val status: String,
        val tier: String,
        val source: String,
    )

    // Oracle price snapshot for one currency.
    data class OraclePrice(
        val cur: String,
        val priceText: String,
        val isStale: Boolean,
    )

    /**
     * CHK price in the given currency from the oracle.
     * Returns null when the request fails or no price is reported.
     */
    fun oraclePrice(cur: String): OraclePrice? {
        /**
         * Any network, HTTP-status or JSON parse failure collapses to null here.
         */
        val resp = runCatching { apiGet("/api/chk-oracle/price/CHK/$cur") }.getOrNull() ?: return null
        /**
         * A missing or non-numeric priceCents yields NaN, which is turned into a null result.
         */
        val cents = resp.optDouble("priceCents", Double.NaN)
        if (cents.isNaN()) return null
        /**
         * Cents are converted to units with two decimals, for example 1234 becomes "12.34";
         * String.format uses the default locale, so the decimal separator follows it.
         */
        val priceText = "%.2f".format(cents / 100.0)
        return OraclePrice(
            cur = cur,
            priceText = priceText,
            isStale = resp.optBoolean("isStale", false),
        )
    }

    /** AOID profile for the active wallet (avatar CID -> photo URL). */
    fun directoryMe(wallet: String): Identity? {
        val resp = runCatching { apiGet("/api/aoid/directory/me?wallet=${enc(wallet)}") }.getOrNull() ?: return null
        val e = resp.optJSONObject("entry") ?: return null
        val handle = e.optString("handle", "")
        val cid = e.optString("avatarCID", "")
        // displayName falls back to the handle, or to "CHK citizen" when the handle is blank;
        // aoidId is "aoid:ann" for handle "ann", otherwise "aoid:" plus the lowercased wallet.
        return Identity(
            handle = handle,
            displayName = e.optString("displayName", handle.ifBlank { "CHK citizen" }),
            avatarCID = cid,
            photoUrl = if (cid.length > 5) "$base/ipfs/$cid" else null,
            aoidId = if (handle.isNotBlank()) "aoid:$handle" else "aoid:${wallet.lowercase()}",
        )
    }

    /**
     * Sudos owned by the given root wallet, from /api/companies/my-sudos/:walletAddress.
     * A balance that cannot be loaded is left null.
     */
    fun listSudos(rootWallet: String): List<Sudo> {
        // The wallet is lowercased and inserted into the path without URL encoding.
        val wallet = rootWallet.lowercase()
        // This request is not wrapped, so an HTTP or parse failure propagates to the caller.
        val json = apiGet("/api/companies/my-sudos/$wallet")
        val arr = json.optJSONArray("sudos") ?: JSONArray()
        val out = mutableListOf<Sudo>()
        for (i in 0 until arr.length()) {
            val s = arr.getJSONObject(i)
            val id = s.optString("sudoId", "")
            // One extra request per Sudo, made even when sudoId is empty; a failure leaves the
            // balance null instead of aborting the list.
            val bal = runCatching { sudoBalance(id) }.getOrNull()
            out.add(
                Sudo(
                    id = id,
                    name = s.optString("name", "Sudo $id"),
                    address = s.optString("sudoAddress", ""),
                    purpose = s.optString("purpose", ""),
                    status = s.optString("status", ""),
                    balanceChk = bal,
                ),
            )
        }
        return out
    }

    /** Sudo CHK balance as reported by the backend. */
    fun sudoBalance(sudoId: String): String {
        val json = apiGet("/api/aoid/sudo-nibiru/${enc(sudoId)}/balance")
        // Prefers balanceFormatted, then balance, then "0" when neither key is present.
        return json.optString("balanceFormatted", json.optString("balance", "0"))
    }

    /** Sudo contacts formatted as display labels with a shortened address. */
    fun sudoContacts(sudoAddress: String): List<String> {
        val addr = sudoAddress.lowercase()
        val json = apiGet("/api/aoid/sudo/contacts/${enc(addr)}")
        val arr = json.optJSONArray("contacts") ?: JSONArray()
        val out = mutableListOf<String>()
        for (i in 0 until arr.length()) {
            val c = arr.getJSONObject(i)
            // The name comes from the first key present among name, handle and label; the address
            // comes from address, wallet or sudoAddress in the same way.
            val name = c.optString("name", c.optString("handle", c.optString("label", "")))
            val contactAddr = c.optString("address", c.optString("wallet", c.optString("sudoAddress", "")))
            val label = name.ifBlank { "Contact" }
            // For "0xabcdef1234567890" the tail is "  0xabcdef...7890"; addresses shorter than
            // twelve characters repeat some characters in both parts.
            val tail = if (contactAddr.isNotBlank()) "  " + contactAddr.take(8) + "..." + contactAddr.takeLast(4) else ""
            out.add(label + tail)
        }
        return out
    }

    /**
     * Venues held by corporation Sudos.
     * Corps are discovered from /api/aoid/corporate-roots, then their assigned
     * Sudos are loaded from /api/companies/my-sudos/:corpAddress.
     */
    fun listVenues(wallet: String): List<Venue> {
        val venues = mutableListOf<Venue>()
        // A failed corporation lookup yields no venues instead of an exception.
        val corps = runCatching { listCorporations(wallet) }.getOrDefault(emptyList())
        for (corp in corps) {
            // Corporations with a blank address, a failed request or no sudos array are skipped
            // silently.
            if (corp.address.isBlank()) continue
            val sudoResp = runCatching { apiGet("/api/companies/my-sudos/${corp.address.lowercase()}") }.getOrNull() ?: continue
            val arr = sudoResp.optJSONArray("sudos") ?: continue
            for (i in 0 until arr.length()) {
                val s = arr.getJSONObject(i)
                val purpose = s.optString("purpose", "Venue")
                val status = s.optString("status", "")
                venues.add(
                    Venue(
                        name = s.optString("name", "Venue"),
                        detail = corp.name + if (status.isNotBlank()) " / $status" else "",
                        kind = purpose,
                        address = s.optString("sudoAddress", ""),
                        sudoId = s.optString("sudoId", ""),
                    ),
                )
            }
        }
        return venues
    }

    /**
     * Merchant stores for a signed-in session.
     * Throws AuthRequiredException when no session token is given.
     */
    fun listMerchantStores(sessionToken: String?): List<Venue> {
        // Thrown before any network call, so callers can prompt sign-in without a round trip.
        if (sessionToken.isNullOrBlank()) throw AuthRequiredException("Sign in to view your merchant venues")
        val body = JSONObject().put("sessionToken", sessionToken)
        val json = apiPost("/api/aoid/my-stores", body)
        val arr = json.optJSONArray("stores") ?: JSONArray()
        // For role "owner" and locationCount 3, detail becomes "Role owner / 3 locations".
        return (0 until arr.length()).map { i ->
            val s = arr.getJSONObject(i)
            Venue(
                name = s.optString("clientName", "Store"),
                detail = "Role ${s.optString("role", "")} / ${s.optInt("locationCount", 0)} locations",
                kind = "Merchant",
            )
        }
    }

    /**
     * Corporations controlled by this wallet (corporate-roots API, controller match).
     */
    fun listCorporations(wallet: String): List<Corporation> {
        // Failures propagate from here; listVenues is the caller that catches them.
        val json = apiGet("/api/aoid/corporate-roots?controller=${enc(wallet.lowercase())}")
        val arr = json.optJSONArray("roots") ?: JSONArray()
        return (0 until arr.length()).map { i ->
            val c = arr.getJSONObject(i)
            Corporation(
                address = c.optString("corpAddress", ""),
                name = c.optString("corporateName", "Corporation"),
                role = "Controller",
            )
        }
    }

    /**
     * Subscriptions from three sources; a source that fails is skipped:
     *  - /api/subscriptions/user/:wallet         (merchant plans)
     *  - /api/aoid/mps/subscriptions/by-user/... (MPS product subscriptions)
     *  - /api/aoid/maate-status/:wallet          (CHK Maate tier)
     */
    fun listSubscriptions(wallet: String): List<Subscription> {
        // All three sources append to this one list in order: merchant plans, then products, then
        // Maate.
        val out = mutableListOf<Subscription>()
        val w = wallet.lowercase()

        // Each result of runCatching is discarded; if parsing fails midway through a source, the
        // entries already added from that source remain.
        runCatching {
            val r = apiGet("/api/subscriptions/user/$w")
            val arr = r.optJSONArray("subscriptions") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val s = arr.getJSONObject(i)
                val handle = s.optString("merchantHandle", "")
                out.add(Subscription(
                    plan = s.optString("planName", "Plan ${s.optString("planId", "")}"),
                    status = if (s.optBoolean("active", false)) "Active" else "Inactive",
                    tier = if (handle.isNotBlank()) "@$handle" else "",
                    source = "Merchant plan",
                ))
            }
        }

        runCatching {
            val r = apiGet("/api/aoid/mps/subscriptions/by-user/$w")
            val arr = r.optJSONArray("subscriptions") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val s = arr.getJSONObject(i)
                val price = s.optString("priceCHK", "")
                out.add(Subscription(
                    plan = s.optString("productName", "Product ${s.optString("productId", "")}"),
                    status = s.optString("statusLabel", ""),
                    tier = if (price.isNotBlank()) "$price CHK" else "",
                    source = "Product",
                ))
            }
        }

        runCatching {
            val r = apiGet("/api/aoid/maate-status/$w")
            // Maate is added only when ok is true and the user is active or has a tier above zero;
            // tier 2 while inactive gives "Tier 2" marked Inactive, and tier 0 while inactive adds
            // nothing.
            if (r.optBoolean("ok", false)) {
                val tier = r.optInt("tier", 0)
                val active = r.optBoolean("active", false)
                if (active || tier > 0) {
                    out.add(Subscription(
                        plan = "CHK Maate",
                        status = if (active) "Active" else "Inactive",
                        tier = "Tier $tier",
                        source = "Maate",
                    ))
                }
            }
        }

        return out
    }

    /**
     * Form-style encoding, so a space becomes "+" rather than "%20".
     */
    private fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")

    /**
     * Connect timeout is 15 seconds and read timeout 30 seconds.
     */
    private fun apiGet(path: String): JSONObject {
        val conn = (URL("$base$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 15000
            readTimeout = 30000
            setRequestProperty("Accept", "application/json")
        }
        val code = conn.responseCode
        // errorStream may be null, which the next line turns into an empty body.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.let { BufferedReader(InputStreamReader(it)).use(BufferedReader::readText) } ?: ""
        // The connection is released only after the whole body has been read.
        conn.disconnect()
        if (code !in 200..299) {
            // Uses the JSON "error" field when the body parses as JSON, otherwise the raw text.
            val msg = try { JSONObject(text).optString("error", text) } catch (_: Exception) { text }
            throw RuntimeException("GET $path HTTP $code: $msg")
        }
        // A 2xx response whose body is not a JSON object throws JSONException here.
        return JSONObject(text)
    }

    /**
     * Same flow as apiGet, except the JSON body is written before the status is read.
     */
    private fun apiPost(path: String, body: JSONObject): JSONObject {
        val conn = (URL("$base$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 30000
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept", "application/json")
        }
        // The body must be written and the stream closed before responseCode is requested.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.let { BufferedReader(InputStreamReader(it)).use(BufferedReader::readText) } ?: ""
        conn.disconnect()
        if (code !in 200..299) {
            val msg = try { JSONObject(text).optString("error", text) } catch (_: Exception) { text }
            throw RuntimeException("POST $path HTTP $code: $msg")
        }
        return JSONObject(text)
    }

    /**
     * A distinct type lets callers tell a missing sign-in apart from the generic RuntimeException
     * thrown for HTTP errors.
     */
    class AuthRequiredException(message: String) : RuntimeException(message)
}
