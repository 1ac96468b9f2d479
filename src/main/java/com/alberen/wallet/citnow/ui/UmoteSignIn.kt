package com.alberen.wallet.citnow.ui

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.ui.authorize
import com.alberen.wallet.ui.hex
import com.alberen.wallet.ui.savedWallet
import com.alberen.wallet.wallet.DeviceAuthClient
import kotlin.concurrent.thread

/**
 * The UMote sign-in gate: user name and password, or the wallet's session token (SessionStore); a wallet without an
 * account joins (offers, plan), and a stale token is refreshed with the PIN (the device key signs the identity
 * server's challenge, as at device sign-in).
 */
@Composable
internal fun UmoteSignIn(ui: CitnowUi, onSignedIn: () -> Unit) {
    val activity = ui.activity
    val user = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    val msg = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val joinName = remember { mutableStateOf("") }
    val joinToken = remember { mutableStateOf("") }
    val needRefresh = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf("") }
    val offers = remember { mutableStateOf(false) }
    val plan = remember { mutableStateOf("free") }

    fun refresh() {
        busy.value = true; msg.value = ""
        thread {
            try {
                val wallet = savedWallet(activity) ?: error("no wallet on this device: sign in on the Identity tab first")
                val auth = DeviceAuthClient()
                val challenge = auth.getChallenge(wallet)
                val signature = DeviceAuthKey(activity).newSignature()
                authorize(activity, "Refresh your wallet session", BiometricPrompt.CryptoObject(signature))
                signature.update(challenge.toByteArray(Charsets.UTF_8))
                val fresh = auth.authenticate(wallet, challenge, hex(signature.sign()), pin.value)
                SessionStore.save(activity, fresh)
                ui.launch { umoteSignInFresh(ui.client, onSignedIn, busy, msg, fresh, needRefresh, joinName, joinToken) }
            } catch (e: Exception) {
                activity.runOnUiThread { busy.value = false; msg.value = "Error: ${e.message}" }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            umoteMarkIcon(MaterialTheme.colorScheme.primary)
            Text("UMote sign-in", style = MaterialTheme.typography.headlineSmall)
        }
        when {
            joinToken.value.isNotEmpty() -> {
                Text("Join UMote as ${joinName.value}", style = MaterialTheme.typography.titleMedium)
                Row(Modifier.toggleable(offers.value) { offers.value = it }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = offers.value, onCheckedChange = null)
                    Text("Send me offers")
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("free" to "Free plan", "premium" to "Premium plan").forEach { (id, label) ->
                        if (plan.value == id) Button(onClick = {}) { Text(label) }
                        else OutlinedButton(onClick = { plan.value = id }) { Text(label) }
                    }
                }
                Button(onClick = {
                    busy.value = true
                    ui.launch { umoteSignInJoin(ui.client, onSignedIn, busy, msg, joinToken.value, offers.value, plan.value) }
                }, enabled = !busy.value, modifier = Modifier.fillMaxWidth()) { Text("Join") }
            }
            needRefresh.value -> {
                OutlinedTextField(
                    value = pin.value, onValueChange = { pin.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text("PIN") }, visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                Button(onClick = { refresh() }, enabled = !busy.value && pin.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                    Text("Refresh and continue")
                }
            }
            else -> {
                OutlinedTextField(
                    value = user.value, onValueChange = { user.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text("Username") },
                )
                OutlinedTextField(
                    value = pass.value, onValueChange = { pass.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text("Password") }, visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
                Button(onClick = {
                    busy.value = true; msg.value = ""
                    ui.launch { umoteSignInLogin(ui.client, onSignedIn, user, pass, msg, busy) }
                }, enabled = !busy.value && user.value.isNotBlank() && pass.value.isNotEmpty(), modifier = Modifier.fillMaxWidth()) {
                    Text(if (busy.value) "Signing in..." else "Sign in")
                }
                OutlinedButton(onClick = {
                    busy.value = true; msg.value = ""
                    val tok = SessionStore.sessionToken(activity).orEmpty()
                    ui.launch { umoteSignInWallet(ui.client, onSignedIn, busy, msg, tok, joinName, joinToken, needRefresh) }
                }, enabled = !busy.value, modifier = Modifier.fillMaxWidth()) { Text("Sign in with your CHK wallet") }
            }
        }
        if (msg.value.isNotEmpty()) Text(msg.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}
