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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.security.SecureKeyVault
import com.alberen.wallet.store.SealedStore
import com.alberen.wallet.wallet.WalletDataClient
import kotlin.concurrent.thread

/** Settings tab: subscriptions and the CHK Maate tier, sign out, and wiping this device's keys. */
@Composable
internal fun SettingsTab(activity: FragmentActivity) = SignedIn(activity) { wallet, signOut -> SettingsScreen(activity, wallet, signOut) }

@Composable
private fun SettingsScreen(activity: FragmentActivity, wallet: String, signOut: () -> Unit) {
    val subscriptions = remember { mutableStateOf<List<WalletDataClient.Subscription>?>(null) }

    remember {
        thread {
            val list = WalletDataClient().listSubscriptions(wallet)
            activity.runOnUiThread { subscriptions.value = list }
        }
    }

    // The device key, the custody share's wrap key and the sealed store's key go with what they protect (the session,
    // the credential, the Cash key and the ledger); the next sign-in registers this device anew.
    fun wipe() {
        DeviceAuthKey(activity).wipe()
        SecureKeyVault(activity).wipe()
        SealedStore(activity).wipe()
        signOut()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Settings", style = MaterialTheme.typography.headlineSmall)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Subscriptions", style = MaterialTheme.typography.titleMedium)
                when (val list = subscriptions.value) {
                    null -> Text("Loading...", style = MaterialTheme.typography.bodySmall)
                    else -> if (list.isEmpty()) Text("No subscriptions.", style = MaterialTheme.typography.bodySmall)
                    else list.forEach {
                        Text(listOf(it.plan, it.tier, it.status, it.source).filter(String::isNotBlank).joinToString(" / "), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Wallet $wallet", style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = signOut) { Text("Sign out") }
                OutlinedButton(onClick = { wipe() }, modifier = Modifier.fillMaxWidth()) { Text("Wipe device keys") }
            }
        }
    }
}
