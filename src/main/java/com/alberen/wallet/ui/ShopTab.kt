package com.alberen.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.wallet.WalletDataClient
import kotlin.concurrent.thread

/** Shop tab: the venues of the wallet's corporations, its merchant stores and the corporations it controls. */
@Composable
internal fun ShopTab(activity: FragmentActivity) = SignedIn(activity) { wallet, _ -> ShopScreen(activity, wallet) }

@Composable
private fun ShopScreen(activity: FragmentActivity, wallet: String) {
    val client = remember { WalletDataClient() }
    val sections = remember { mutableStateOf<List<Pair<String, List<String>>>?>(null) }

    // Each list is loaded on its own, so one that fails shows its error while the others still show.
    fun lines(load: () -> List<String>): List<String> =
        try { load().ifEmpty { listOf("None yet.") } } catch (e: Exception) { listOf("Could not load: ${e.message}") }

    remember {
        thread {
            val s = listOf(
                "Venues" to lines { client.listVenues(wallet).map { "${it.name}: ${it.kind}, ${it.detail}" } },
                "Merchant stores" to lines { client.listMerchantStores(SessionStore.sessionToken(activity)).map { "${it.name}: ${it.detail}" } },
                "Corporations" to lines { client.listCorporations(wallet).map { "${it.name} (${it.role})  ${it.address.take(10)}...${it.address.takeLast(4)}" } },
            )
            activity.runOnUiThread { sections.value = s }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Shop", style = MaterialTheme.typography.headlineSmall)
        sections.value?.forEach { (title, items) ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    items.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        } ?: Text("Loading...")
    }
}
