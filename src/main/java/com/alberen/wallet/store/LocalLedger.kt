/*
 * Keeps the wallet's state as JSON text under fixed names in SealedStore, so every read decrypts
 * and parses the whole value and every write re-encrypts it whole. Absent lists read back as empty
 * arrays. Append and clear methods read the full array, change it in memory and write it all back.
 */
package com.alberen.wallet.store

import org.json.JSONArray
import org.json.JSONObject

/**
 * The wallet's local working copy, pending operations and indices, all kept
 * encrypted inside [SealedStore].
 */
class LocalLedger(private val store: SealedStore) {

    // — Cash notes —

    fun cashNotes(): JSONArray = JSONArray(store.getString("cash_notes") ?: "[]")

    fun setCashNotes(notes: JSONArray) {
        store.putString("cash_notes", notes.toString())
    }

    /** Sum of spendable (non-nullified) cash-note face values, in cents. */
    fun cashBalanceCents(): Long = cashNotes().let { arr ->
        var sum = 0L
        for (i in 0 until arr.length()) {
            val note = arr.getJSONObject(i)
            // Nullified notes are skipped and a missing valueCents counts as 0; for notes of 500
            // and 250 where the 250 is nullified, the result is 500.
            if (!note.optBoolean("nullified", false)) sum += note.optLong("valueCents", 0)
        }
        sum
    }

    // — Transaction history —

    fun txHistory(): JSONArray = JSONArray(store.getString("tx_history") ?: "[]")

    /**
     * Each append rewrites the entire history, so the cost grows with its length.
     */
    fun appendTx(entry: JSONObject) {
        val h = txHistory()
        h.put(entry)
        store.putString("tx_history", h.toString())
    }

    // — Cached CHK account balance —

    fun cachedAccountBalance(): JSONObject? =
        store.getString("account_balance")?.let { JSONObject(it) }

    /**
     * Overwrites any earlier cache; cachedAccountBalance returns it as an object with chk and at.
     */
    fun setCachedAccountBalance(chk: String, atEpochMs: Long) {
        store.putString(
            "account_balance",
            JSONObject().put("chk", chk).put("at", atEpochMs).toString(),
        )
    }

    // — Identity credential (JSON) —

    fun credential(): String? = store.getString("identity_credential")

    fun setCredential(credentialJson: String) {
        store.putString("identity_credential", credentialJson)
    }

    // — Documents index —

    fun documentsIndex(): JSONArray = JSONArray(store.getString("documents_index") ?: "[]")

    fun setDocumentsIndex(docs: JSONArray) {
        store.putString("documents_index", docs.toString())
    }

    // — Pending operations queue —

    fun pendingNullifiers(): JSONArray = JSONArray(store.getString("pending_nullifiers") ?: "[]")

    fun queueNullifier(entry: JSONObject) {
        val q = pendingNullifiers()
        q.put(entry)
        store.putString("pending_nullifiers", q.toString())
    }

    fun clearNullifier(serial: String) {
        val q = pendingNullifiers()
        val out = JSONArray()
        for (i in 0 until q.length()) {
            val e = q.getJSONObject(i)
            // Drops every entry with this serial, duplicates included; entries lacking serial read
            // as an empty string through optString.
            if (e.optString("serial") != serial) out.put(e)
        }
        store.putString("pending_nullifiers", out.toString())
    }

    // — Last sync —

    fun lastSyncMs(): Long = store.getString("last_sync")?.toLongOrNull() ?: 0L

    /**
     * lastSyncMs reads back 0 when nothing is stored or the text is not a number.
     */
    fun setLastSyncMs(t: Long) {
        store.putString("last_sync", t.toString())
    }
}
