package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.identity.CredentialVerifier
import com.alberen.wallet.identity.ValidateHandshake
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.store.LocalLedger
import com.alberen.wallet.store.SealedStore
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.wallet.CustodyClient
import java.time.Instant
import kotlin.concurrent.thread

/** Identity tab: device login while SessionStore holds no session, else the credential, presentations and biometrics. */
@Composable
internal fun IdentityTab(activity: FragmentActivity) {
    var signedIn by remember { mutableStateOf(SessionStore.isSignedIn(activity)) }
    if (!signedIn) DeviceLogin(activity) { signedIn = true }
    else IdentityScreen(activity) { SessionStore.clear(activity); signedIn = false }
}

private fun day(epochSec: Long) = Instant.ofEpochSecond(epochSec).toString().take(10)

@Composable
private fun IdentityScreen(activity: FragmentActivity, onSignOut: () -> Unit) {
    val custody = remember { CustodyClient() }
    val credential = remember { LocalLedger(SealedStore(activity)).credential() }
    val wallet = remember { savedWallet(activity).orEmpty() }
    val iacaPem = remember { mutableStateOf<String?>(null) }
    val subject = remember { mutableStateOf<CredentialVerifier.VerifiedSubject?>(null) }
    val status = remember { mutableStateOf("Checking your credential...") }
    val nonce = remember { mutableStateOf<ByteArray?>(null) }
    val presentation = remember { mutableStateOf<String?>(null) }
    val check = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }

    // The stored credential is checked against the issuer's IACA root once per composition.
    remember {
        thread {
            try {
                val pem = custody.issuerStatus().getString("iacaPem")
                val s = CredentialVerifier.verify(credential ?: error("no credential on this device"), pem)
                activity.runOnUiThread { iacaPem.value = pem; subject.value = s; status.value = "Credential verified" }
            } catch (e: Exception) { activity.runOnUiThread { status.value = "Credential not valid: ${e.message}" } }
        }
    }

    // Holder side: signs the verifier's nonce with the device key (after the prompt) into a presentation.
    fun present(n: ByteArray) {
        busy.value = true; check.value = ""
        thread {
            val msg = try {
                val signature = DeviceAuthKey(activity).newSignature()
                authorize(activity, "Present your credential", BiometricPrompt.CryptoObject(signature))
                val p = ValidateHandshake.buildPresentation(credential!!, n) { signature.update(it); signature.sign() }
                activity.runOnUiThread { presentation.value = p }
                "Presentation signed for challenge ${hex(n).take(8)}"
            } catch (e: Exception) { "Could not present: ${e.message}" }
            activity.runOnUiThread { busy.value = false; check.value = msg }
        }
    }

    // Verifier side: the presentation must answer the challenge this verifier holds now.
    fun verify(p: String, n: ByteArray, pem: String) {
        check.value = try {
            "Presentation verified: ${ValidateHandshake.verifyPresentation(p, n, pem).name}"
        } catch (e: Exception) { "Presentation refused: ${e.message}" }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Identity", style = MaterialTheme.typography.headlineSmall)
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                subject.value?.let {
                    Text(it.name, style = MaterialTheme.typography.titleMedium)
                    Text("ID: ${it.aoidId}", style = MaterialTheme.typography.bodySmall)
                    Text("Issued ${day(it.iat)}, valid until ${day(it.exp)}", style = MaterialTheme.typography.bodySmall)
                }
                Text(status.value, style = MaterialTheme.typography.bodySmall)
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Wallet ${wallet.take(10)}...${wallet.takeLast(4)}", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                    TextButton(onClick = onSignOut) { Text("Sign out") }
                }
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Show your credential", style = MaterialTheme.typography.titleMedium)
                Text("A verifier sends a new challenge; this device signs it into a presentation; the verifier checks it.", style = MaterialTheme.typography.bodySmall)
                nonce.value?.let { Text("Verifier's challenge ${hex(it).take(8)}", style = MaterialTheme.typography.bodySmall) }
                OutlinedButton(onClick = { nonce.value = ValidateHandshake.newNonce(); check.value = "" }, modifier = Modifier.fillMaxWidth()) { Text("New challenge") }
                Button(onClick = { present(nonce.value!!) }, enabled = !busy.value && nonce.value != null && credential != null, modifier = Modifier.fillMaxWidth()) {
                    Text("Present credential")
                }
                OutlinedButton(
                    onClick = { verify(presentation.value!!, nonce.value!!, iacaPem.value!!) },
                    enabled = presentation.value != null && nonce.value != null && iacaPem.value != null, modifier = Modifier.fillMaxWidth(),
                ) { Text("Check presentation") }
                if (check.value.isNotEmpty()) Text(check.value, style = MaterialTheme.typography.bodySmall)
            }
        }
        if (wallet.isNotEmpty()) BiometricsCard(activity, wallet)
    }
}
