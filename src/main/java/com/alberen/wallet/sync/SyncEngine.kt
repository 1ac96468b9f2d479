package com.alberen.wallet.sync

import com.alberen.wallet.store.LocalLedger
import com.alberen.wallet.wallet.CustodyClient
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Sync engine — keeps the local ledger in step with the chain.
 * Reports queued offline cash nullifiers and refreshes the cached
 * CHK balance. Errors are caught + recorded so one failure
 * doesn't abort the whole sync.
 *
 * Nullifier settlement requires the cash-nullifier contract, which is not yet
 * deployed, so pending nullifiers are only noted and left queued.
 */
class SyncEngine(
    private val ledger: LocalLedger,
    private val client: CustodyClient,
    private val chkToken: String
) {

    /**
     * Result of one pass. notes is "ok" only when no step appended anything.
     */
    data class Result(
        val settled: Int,
        val failed: Int,
        val balanceUpdated: Boolean,
        val notes: String
    )

    /**
     * Run one sync pass.
     *  1. For each pending offline-cash nullifier: note it as pending.
     *  2. Refresh the cached CHK balance.
     *  3. Update sync timestamp.
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * Only the balance refresh is guarded here. Exceptions from reading pending nullifiers or
     * writing the sync time reach the caller, and then no Result is returned.
     */
    fun sync(selfAddress: String): Result {
        var settled = 0
        var failed = 0
        val notes = StringBuilder()

        // 1) nullifier settlement
        val pending = ledger.pendingNullifiers()
        /**
         * Entries are never removed in this loop, so every pass reports each queued nullifier
         * again until it is dequeued.
         */
        for (i in 0 until pending.length()) {
            val nul = pending.getJSONObject(i)
            val serial = nul.optString("serial")
            try {
                // Contract not deployed yet: leave queued and retry next sync.
                notes.append("nullifier $serial pending (contract not yet deployed); ")
            } catch (e: Exception) {
                failed++
                notes.append("settle $serial failed: ${e.message}; ")
            }
        }

        // 2) CHK balance refresh
        var balanceOk = false
        try {
            val bal = client.getChkBalance(chkToken, selfAddress)
            // The balance is stored as text with its own fetch time, so the cached value's age
            // stays known even when later passes fail.
            ledger.setCachedAccountBalance(bal.toString(), System.currentTimeMillis())
            balanceOk = true
        } catch (e: Exception) {
            notes.append("balance refresh failed: ${e.message}; ")
        }

        // 3) sync timestamp
        ledger.setLastSyncMs(System.currentTimeMillis())

        return Result(
            settled = settled,
            failed = failed,
            balanceUpdated = balanceOk,
            notes = notes.toString().ifEmpty { "ok" }
        )
    }

    /** Queue an outgoing offline cash send as a pending nullifier. */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class
    )
    /**
     * Marks every cash note whose serial matches. An unknown serial still gets queued and logged,
     * and calling twice queues it twice.
     */
    fun recordOfflineSpend(serial: String, toAddress: String, valueCents: Long) {
        // Mark the local cash note as spent (nullified).
        val notes = ledger.cashNotes()
        for (i in 0 until notes.length()) {
            val n = notes.getJSONObject(i)
            if (n.optString("serial") == serial) n.put("nullified", true)
        }
        // Notes are saved before queueing. If queueNullifier throws, the note stays nullified with
        // no queued entry.
        ledger.setCashNotes(notes)
        ledger.queueNullifier(
            JSONObject()
                .put("serial", serial)
                .put("to", toAddress)
                .put("valueCents", valueCents)
                .put("at", System.currentTimeMillis())
        )
        // The history entry reads the clock separately, so its "at" can differ slightly from the
        // queued nullifier's.
        ledger.appendTx(
            JSONObject()
                .put("type", "cash_send_offline")
                .put("serial", serial)
                .put("to", toAddress)
                .put("valueCents", valueCents)
                .put("at", System.currentTimeMillis())
                .put("status", "pending_settle")
        )
    }
}
