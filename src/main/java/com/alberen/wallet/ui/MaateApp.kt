package com.alberen.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.citnow.ui.CitnowModule
import com.alberen.wallet.ui.merchant.MerchantModule

/**
 * The app shell: one screen per [Tab] above the bottom bars of the eight tabs. A pair token from a deep
 * link is taken once and handed back through [onPairTokenConsumed].
 */
@Composable
fun MaateApp(activity: FragmentActivity, pairToken: String?, onPairTokenConsumed: () -> Unit) {
    var tab by remember { mutableStateOf(Tab.WALLET) }
    LaunchedEffect(pairToken) { if (pairToken != null) onPairTokenConsumed() }

    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    when (tab) {
                        Tab.WALLET -> WalletTab(activity)
                        Tab.HOLDINGS -> HoldingsTab(activity)
                        Tab.CONTACTS -> ContactsTab(activity)
                        Tab.IDENTITY -> IdentityTab(activity)
                        Tab.CITNOW -> CitnowModule(activity)
                        Tab.SHOP -> ShopTab(activity)
                        Tab.MERCHANT -> SignedIn(activity) { wallet, _ -> MerchantModule(activity, wallet) }
                        Tab.SETTINGS -> SettingsTab(activity)
                    }
                }
                // Eight labels do not fit one bar on a phone: two bars of four.
                Tab.entries.chunked(4).forEach { row ->
                    NavigationBar {
                        row.forEach { t -> NavigationBarItem(selected = t == tab, onClick = { tab = t }, icon = {}, label = { Text(t.label) }) }
                    }
                }
            }
        }
    }
}
