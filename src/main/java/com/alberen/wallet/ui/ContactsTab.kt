package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.security.SecureKeyVault
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.wallet.ContactsClient
import com.alberen.wallet.wallet.CustodyClient
import com.alberen.wallet.wallet.WalletCustody

/** Contacts tab: the wallet's contacts, a @handle looked up in the directory, and adding it with the wallet's signature. */
@Composable
internal fun ContactsTab(activity: FragmentActivity) = SignedIn(activity) { wallet, _ -> ContactsScreen(activity, wallet) }

@Composable
private fun ContactsScreen(activity: FragmentActivity, wallet: String) {
    val client = remember { ContactsClient() }
    val contacts = remember { mutableStateOf<List<ContactsClient.Contact>>(emptyList()) }
    val listMsg = remember { mutableStateOf("") }
    val handle = remember { mutableStateOf("") }
    val found = remember { mutableStateOf<ContactsClient.Contact?>(null) }
    val label = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }

    fun reload() = activity.background(busy, listMsg) {
        val list = client.listContacts(wallet)
        activity.runOnUiThread { contacts.value = list }
        if (list.isEmpty()) "No contacts yet." else ""
    }
    remember { reload() }

    fun find() = activity.background(busy, msg) {
        val c = client.resolveHandle(handle.value)
        activity.runOnUiThread { found.value = c; label.value = c?.displayName.orEmpty() }
        if (c == null) "No one found for ${handle.value.trim()}" else ""
    }

    // The contact goes on the wallet's own list (the wallet as its sudo); the wallet's key, rebuilt from the two
    // custody shares after the prompt, signs the message that ContactsClient.addMessage builds.
    fun add(c: ContactsClient.Contact) = activity.background(busy, msg) {
        val token = SessionStore.sessionToken(activity) ?: error("not signed in")
        val custody = CustodyClient()
        val nonce = System.currentTimeMillis().toString()
        val vault = SecureKeyVault(activity)
        val cipher = vault.newUnsealCipher()
        authorize(activity, "Add ${c.displayName.ifBlank { c.wallet }} to your contacts", BiometricPrompt.CryptoObject(cipher))
        val signature = WalletCustody(vault, custody).signMessage(
            cipher, custody.fetchSignShare(token, c.wallet, "0"), client.addMessage(wallet, wallet, c.wallet, nonce),
        )
        client.addContact(wallet, wallet, c.wallet, label.value.trim(), nonce, signature)
        val list = client.listContacts(wallet)
        activity.runOnUiThread { contacts.value = list; found.value = null; handle.value = ""; if (list.isNotEmpty()) listMsg.value = "" }
        "Added ${label.value.trim().ifBlank { c.wallet }}"
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Contacts", style = MaterialTheme.typography.headlineSmall)
        contacts.value.forEach { c ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Text(c.label.ifBlank { c.displayName.ifBlank { "Contact" } }, style = MaterialTheme.typography.titleMedium)
                    val who = listOf(c.displayName, if (c.handle.isNotBlank()) "@${c.handle}" else "").filter(String::isNotBlank).joinToString(" ")
                    Text("$who  ${c.wallet.take(10)}...${c.wallet.takeLast(4)}".trim(), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        if (listMsg.value.isNotEmpty()) Text(listMsg.value, style = MaterialTheme.typography.bodySmall)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Add a contact", style = MaterialTheme.typography.titleMedium)
                OutlinedTextField(handle.value, { handle.value = it; found.value = null }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Handle (@name)") })
                OutlinedButton(onClick = { find() }, enabled = !busy.value && handle.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("Find") }
                found.value?.let { c ->
                    Text("${c.displayName} @${c.handle}  ${c.wallet}", style = MaterialTheme.typography.bodySmall)
                    OutlinedTextField(label.value, { label.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Label") })
                    Button(onClick = { add(c) }, enabled = !busy.value, modifier = Modifier.fillMaxWidth()) { Text("Add contact") }
                }
                if (msg.value.isNotEmpty()) Text(msg.value, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
