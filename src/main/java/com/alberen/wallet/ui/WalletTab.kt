package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.R
import com.alberen.wallet.cash.CashWallet
import com.alberen.wallet.crypto.EvmSigner
import com.alberen.wallet.security.SecureKeyVault
import com.alberen.wallet.store.LocalLedger
import com.alberen.wallet.store.SealedStore
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.sync.SyncEngine
import com.alberen.wallet.wallet.CustodyClient
import com.alberen.wallet.wallet.WalletCustody
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import org.json.JSONObject

/** CHK has 18 decimals: base units as "12.34 CHK". */
private fun chk(base: String) = BigDecimal(base).movePointLeft(18).setScale(2, RoundingMode.DOWN).toPlainString() + " CHK"

/** ERC-20 transfer(to, amount) call data. */
private fun transferData(to: String, amount: BigInteger): ByteArray {
    require(to.matches(Regex("0x[0-9a-f]{40}"))) { "$to is no address: 0x and 40 hex digits" }
    return EvmSigner.hexToBytes("a9059cbb" + to.removePrefix("0x").padStart(64, '0') + amount.toString(16).padStart(64, '0'))
}

/** Wallet tab: the CHK balance (SyncEngine, LocalLedger), a custodial CHK send, and offline Cash notes, over the coin. */
@Composable
internal fun WalletTab(activity: FragmentActivity) = SignedIn(activity) { wallet, _ ->
    Box(Modifier.fillMaxSize()) {
        CoinBackground()
        WalletScreen(activity, wallet)
    }
}

@Composable
private fun WalletScreen(activity: FragmentActivity, wallet: String) {
    val custody = remember { CustodyClient() }
    val store = remember { SealedStore(activity) }
    val ledger = remember { LocalLedger(store) }
    val engine = remember { SyncEngine(ledger, custody, activity.getString(R.string.chk_token)) }
    val balance = remember { mutableStateOf("") }
    val syncMsg = remember { mutableStateOf("") }
    val to = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val sendMsg = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }

    fun shown() {
        balance.value = ledger.cachedAccountBalance()?.let { chk(it.getString("chk")) } ?: "Balance not synced"
    }

    fun sync() = activity.background(busy, syncMsg) {
        val r = engine.sync(wallet)
        activity.runOnUiThread { shown() }
        if (r.notes == "ok") "Synced" else r.notes
    }
    remember { shown(); sync() }

    // The device share is unsealed after the prompt, joined with the server's share, and the key signs the transfer.
    fun send() = activity.background(busy, sendMsg) {
        val token = SessionStore.sessionToken(activity) ?: error("not signed in")
        val recipient = to.value.trim().lowercase()
        val data = transferData(recipient, BigDecimal(amount.value.trim()).movePointRight(18).toBigIntegerExact())
        val vault = SecureKeyVault(activity)
        val cipher = vault.newUnsealCipher()
        authorize(activity, "Send ${amount.value.trim()} CHK", BiometricPrompt.CryptoObject(cipher))
        val hash = WalletCustody(vault, custody).signAndSend(
            cipher, custody.fetchSignShare(token, activity.getString(R.string.chk_token), "0"),
            activity.getString(R.string.chk_token), BigInteger.ZERO, data,
            custody.getNonce(wallet), custody.getGasPrice(), BigInteger.valueOf(100_000), custody.getChainId(),
        )
        val r = engine.sync(wallet)
        activity.runOnUiThread { shown(); syncMsg.value = if (r.notes == "ok") "Synced" else r.notes; amount.value = "" }
        "Sent, tx $hash"
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Wallet", style = MaterialTheme.typography.headlineSmall)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(balance.value, style = MaterialTheme.typography.headlineMedium)
                Text("Wallet ${wallet.take(10)}...${wallet.takeLast(4)}", style = MaterialTheme.typography.bodySmall)
                if (syncMsg.value.isNotEmpty()) Text(syncMsg.value, style = MaterialTheme.typography.bodySmall)
                OutlinedButton(onClick = { sync() }, enabled = !busy.value) { Text("Sync") }
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Send CHK", style = MaterialTheme.typography.titleMedium)
                OutlinedTextField(to.value, { to.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("To address") })
                OutlinedTextField(
                    amount.value, { amount.value = it.filter { c -> c.isDigit() || c == '.' } }, Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text("Amount (CHK)") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                Button(
                    onClick = { send() }, enabled = !busy.value && to.value.isNotBlank() && amount.value.toBigDecimalOrNull()?.signum() == 1,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Send") }
                if (sendMsg.value.isNotEmpty()) Text(sendMsg.value, style = MaterialTheme.typography.bodySmall)
            }
        }
        CashCard(activity, custody, store, ledger, engine, busy)
    }
}

/**
 * Offline Cash: this device's Cash address; a note given as signed transfer JSON (queued for settlement as a spent
 * note); a received note's JSON checked locally.
 */
@Composable
private fun CashCard(
    activity: FragmentActivity, custody: CustodyClient, store: SealedStore, ledger: LocalLedger, engine: SyncEngine,
    busy: MutableState<Boolean>,
) {
    val cash = remember { CashWallet(store) }
    val address = remember { cash.ensureCashKey() }
    val serial = remember { mutableStateOf("") }
    val typeId = remember { mutableStateOf("") }
    val cents = remember { mutableStateOf("") }
    val recipient = remember { mutableStateOf("") }
    val given = remember { mutableStateOf("") }
    val received = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }

    fun count() {
        notes.value = "Cash held: %.2f, pending settlement: %d".format(ledger.cashBalanceCents() / 100.0, ledger.pendingNullifiers().length())
    }
    remember { count() }

    fun give() = activity.background(busy, msg) {
        val to = recipient.value.trim().lowercase()
        val note = cash.buildTransfer(custody.getChainId(), activity.getString(R.string.cash_contract), serial.value.trim().lowercase(), typeId.value.toInt(), to)
        engine.recordOfflineSpend(JSONObject(note).getString("serial"), to, cents.value.toLong())
        activity.runOnUiThread { given.value = note; count() }
        "Note given to $to: hand over the JSON below"
    }

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Cash notes", style = MaterialTheme.typography.titleMedium)
            Text("Your Cash address $address", style = MaterialTheme.typography.bodySmall)
            Text(notes.value, style = MaterialTheme.typography.bodySmall)
            OutlinedTextField(serial.value, { serial.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Note serial (32 bytes hex)") })
            OutlinedTextField(
                typeId.value, { typeId.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Note type") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            OutlinedTextField(
                cents.value, { cents.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Note value (cents)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            OutlinedTextField(recipient.value, { recipient.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Recipient Cash address") })
            Button(
                onClick = { give() }, modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value && serial.value.isNotBlank() && typeId.value.isNotBlank() && cents.value.isNotBlank() && recipient.value.isNotBlank(),
            ) { Text("Give note") }
            if (given.value.isNotEmpty()) Text(given.value, style = MaterialTheme.typography.bodySmall)
            OutlinedTextField(received.value, { received.value = it }, Modifier.fillMaxWidth(), label = { Text("Received note (JSON)") })
            OutlinedButton(onClick = { msg.value = cash.verifyTransfer(received.value.trim()).message }, enabled = received.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                Text("Check note")
            }
            if (msg.value.isNotEmpty()) Text(msg.value, style = MaterialTheme.typography.bodySmall)
        }
    }
}
