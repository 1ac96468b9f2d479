package com.alberen.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.wallet.WalletDataClient
import kotlin.concurrent.thread

/** Holdings tab: the wallet's sudos with their CHK balances, and the CHK oracle price. */
@Composable
internal fun HoldingsTab(activity: FragmentActivity) = SignedIn(activity) { wallet, _ -> HoldingsScreen(activity, wallet) }

@Composable
private fun HoldingsScreen(activity: FragmentActivity, wallet: String) {
    val client = remember { WalletDataClient() }
    val load = remember { mutableStateOf<HoldingsLoad>(HoldingsLoad.Loading) }
    val price = remember { mutableStateOf("") }

    fun reload() {
        load.value = HoldingsLoad.Loading
        thread {
            val l = try {
                HoldingsLoad.Ok(client.listSudos(wallet).map {
                    HoldingRow(it.name, it.balanceChk ?: "balance unavailable", listOf(it.purpose, it.status).filter(String::isNotBlank).joinToString(" / "), it.address, it.id, "sudo")
                })
            } catch (e: Exception) { HoldingsLoad.Err(e.message ?: e.toString()) }
            val p = client.oraclePrice("CAD")?.let { "1 CHK = ${it.priceText} ${it.cur}" + if (it.isStale) " (stale)" else "" } ?: "No CHK price"
            activity.runOnUiThread { load.value = l; price.value = p }
        }
    }
    remember { reload() }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Holdings", style = MaterialTheme.typography.headlineSmall)
        if (price.value.isNotEmpty()) Text(price.value, style = MaterialTheme.typography.bodyMedium)
        when (val l = load.value) {
            HoldingsLoad.Loading -> Text("Loading holdings...")
            is HoldingsLoad.Err -> Text("Could not load holdings: ${l.msg}", color = MaterialTheme.colorScheme.error)
            is HoldingsLoad.Ok -> if (l.rows.isEmpty()) Text("No sudos yet.") else l.rows.forEach { row ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(row.name, style = MaterialTheme.typography.titleMedium)
                            if (row.sub.isNotEmpty()) Text(row.sub, style = MaterialTheme.typography.bodySmall)
                            if (row.address.isNotEmpty()) Text("${row.kind} ${row.sudoId}  ${row.address.take(10)}...${row.address.takeLast(4)}", style = MaterialTheme.typography.bodySmall)
                        }
                        Text(row.figure, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
        }
        OutlinedButton(onClick = { reload() }, enabled = load.value != HoldingsLoad.Loading) { Text("Refresh") }
    }
}
