/*
 * Wraps a JSON-over-HTTP API for listing a wallet's contacts, resolving @handles to wallets and
 * adding signed contacts. Public calls build a path or JSON body and go through apiGet or apiPost,
 * which share the base URL and timeouts and turn any non-2xx reply into a RuntimeException. Adding
 * a contact is a two-step sequence: the caller signs the text from addMessage with the root
 * wallet, then passes that signature and the same nonce to addContact.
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
 * Client for the sudo identity server's contacts and directory API.
 */
class ContactsClient(private val base: String = Servers.url("https://contacts.example")) {

    /**
     * Missing JSON fields become empty strings or false; resolveHandle fills only wallet,
     * displayName and handle.
     */
    data class Contact(
        val wallet: String,
        val label: String,
        val displayName: String,
        val handle: String,
        val avatarCID: String,
        val hasAOID: Boolean,
    )

    fun listContacts(ownerWallet: String): List<Contact> {
        val res = apiGet("/api/aoid/sudo/contacts/${enc(ownerWallet)}")
        /**
         * The error text prefers the reply's "error" field, then "message", then a fixed fallback.
         */
        if (!res.optBoolean("ok", false)) throw RuntimeException(res.optString("error", res.optString("message", "Could not load contacts.")))
        /**
         * A reply without a "contacts" array yields an empty list rather than an error.
         */
        val arr = res.optJSONArray("contacts") ?: JSONArray()
        return (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            Contact(
                wallet = o.optString("wallet", ""),
                label = o.optString("label", ""),
                displayName = o.optString("displayName", ""),
                handle = o.optString("handle", ""),
                avatarCID = o.optString("avatarCID", ""),
                hasAOID = o.optBoolean("hasAOID", false),
            )
        }
    }

    /** Resolve a @handle to a wallet. Returns null if not found or the lookup fails. */
    fun resolveHandle(handle: String): Contact? {
        // Strips spaces and one leading @, so " @ alice " becomes "alice".
        val h = handle.trim().removePrefix("@").trim()
        if (h.isEmpty()) return null
        // Network and HTTP errors are swallowed here, so a failed lookup looks the same as no
        // match.
        val res = runCatching { apiGet("/api/aoid/directory/resolve?q=${enc(h)}") }.getOrNull() ?: return null
        if (!res.optBoolean("ok", false)) return null
        val arr = res.optJSONArray("results") ?: return null
        if (arr.length() == 0) return null
        // Only the first result is used; its handle falls back to the query text.
        val o = arr.getJSONObject(0)
        val w = o.optString("wallet", "")
        if (w.isBlank()) return null
        return Contact(w, "", o.optString("displayName", ""), o.optString("handle", h), "", false)
    }

    /**
     * Message the root wallet signs to add a contact.
     */
    fun addMessage(rootWallet: String, sudoAddress: String, contactAddress: String, nonce: String): String {
        // Addresses are lowercased but the nonce is not, so a root of "0xAB" appears as
        // "root:0xab".
        val rw = rootWallet.lowercase()
        val sa = sudoAddress.lowercase()
        val ca = contactAddress.lowercase()
        return "AOID Sudo AddContact\nroot:${rw}\nsudo:${sa}\ncontact:${ca}\nnonce:$nonce"
    }

    /** POST /api/aoid/sudo/add-contact. Throws if not ok. */
    fun addContact(
        rootWallet: String,
        sudoAddress: String,
        contactAddress: String,
        label: String,
        nonce: String,
        signature: String?,
    ): JSONObject {
        // A missing signature fails before any network call, with its own exception type so
        // callers can tell it apart from server errors.
        if (signature.isNullOrBlank()) {
            throw SigningRequiredException("Sign in to your CHK wallet to save contacts.")
        }
        val body = JSONObject()
            .put("rootWallet", rootWallet)
            .put("sudoAddress", sudoAddress)
            .put("contactAddress", contactAddress)
            .put("label", label)
            .put("nonce", nonce)
            .put("signature", signature)
        val res = apiPost("/api/aoid/sudo/add-contact", body)
        if (!res.optBoolean("ok", false)) throw RuntimeException(res.optString("error", res.optString("message", "Could not add contact.")))
        return res
    }

    class SigningRequiredException(message: String) : RuntimeException(message)

    /**
     * Form-style encoding, so a space becomes "+".
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun apiGet(path: String): JSONObject {
        val conn = (URL("$base$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"; connectTimeout = 15000; readTimeout = 30000
            setRequestProperty("Accept", "application/json")
        }
        /**
         * Reading responseCode sends the request and waits for the reply.
         */
        val code = conn.responseCode
        /**
         * On error codes errorStream may be null, which gives empty text.
         */
        val text = (if (code in 200..299) conn.inputStream else conn.errorStream)?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        /**
         * Uses the JSON "error" field when the body parses, otherwise the raw body text.
         */
        if (code !in 200..299) throw RuntimeException("GET $path HTTP $code: ${try { JSONObject(text).optString("error", text) } catch (e: Exception) { text }}")
        /**
         * A 2xx body that is not a JSON object makes this constructor throw.
         */
        return JSONObject(text)
    }

    private fun apiPost(path: String, body: JSONObject): JSONObject {
        val conn = (URL("$base$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; connectTimeout = 15000; readTimeout = 30000; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept", "application/json")
        }
        // The body must be written before responseCode is read, since reading it sends the
        // request.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        val code = conn.responseCode
        val text = (if (code in 200..299) conn.inputStream else conn.errorStream)?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        if (code !in 200..299) throw RuntimeException("POST $path HTTP $code: ${try { JSONObject(text).optString("error", text) } catch (e: Exception) { text }}")
        return JSONObject(text)
    }
}
