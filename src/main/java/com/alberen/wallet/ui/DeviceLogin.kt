package com.alberen.wallet.ui

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.identity.CredentialVerifier
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.security.SecureKeyVault
import com.alberen.wallet.store.LocalLedger
import com.alberen.wallet.store.SealedStore
import com.alberen.wallet.store.SessionStore
import com.alberen.wallet.wallet.CustodyClient
import com.alberen.wallet.wallet.DeviceAuthClient
import com.alberen.wallet.wallet.DeviceAuthException
import com.alberen.wallet.wallet.WalletCustody
import kotlin.concurrent.thread

/** The signed-in wallet's address, kept beside SessionStore's flag. */
private fun prefs(ctx: Context) = ctx.getSharedPreferences("chk_maate_prefs", Context.MODE_PRIVATE)
internal fun savedWallet(ctx: Context): String? = prefs(ctx).getString("aoid_wallet", null)

/**
 * A tab that needs the signed-in wallet: device login while SessionStore holds no session, else [content] with the
 * wallet's address and a sign-out that brings the login back.
 */
@Composable
internal fun SignedIn(activity: FragmentActivity, content: @Composable (wallet: String, signOut: () -> Unit) -> Unit) {
    var signedIn by remember { mutableStateOf(SessionStore.isSignedIn(activity)) }
    if (!signedIn) DeviceLogin(activity) { signedIn = true }
    else content(savedWallet(activity).orEmpty()) { SessionStore.clear(activity); signedIn = false }
}

private fun describe(e: Throwable): String = when (e) {
    is DeviceAuthException -> (if (e.error == "wrong_pin") "Wrong PIN." else "Sign-in refused: ${e.error}.") +
        (if (e.retryAfterMs > 0) " Try again in ${(e.retryAfterMs + 999) / 1000} s." else "")
    else -> "Sign-in failed: ${e.message ?: e}"
}

/**
 * Device login. A new device: wallet address, the code the identity server sends, then a PIN; the device key is
 * registered with the credential that the server issues (checked against its IACA root and kept in LocalLedger).
 * A device that holds a credential signs in again with the PIN alone. Either way the device key signs the server's
 * challenge after the prompt, the session token goes to SessionStore and the custody share is sealed on the device.
 */
@Composable
internal fun DeviceLogin(activity: FragmentActivity, onSignedIn: () -> Unit) {
    val custody = remember { CustodyClient() }
    val auth = remember { DeviceAuthClient() }
    val known = remember {
        savedWallet(activity)?.takeIf { DeviceAuthKey(activity).exists() && LocalLedger(SealedStore(activity)).credential() != null }
    }
    val returning = remember { mutableStateOf(known != null) }
    val wallet = remember { mutableStateOf(known.orEmpty()) }
    val codeSent = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val pin = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    fun run(work: () -> Unit) {
        busy.value = true; error.value = ""
        thread {
            try { work() } catch (e: Exception) { activity.runOnUiThread { busy.value = false; error.value = describe(e) } }
        }
    }

    fun sendCode() = run {
        val sent = custody.requestLoginOtp(wallet.value.trim())
        activity.runOnUiThread { busy.value = false; codeSent.value = "Code sent to ${sent.optString("sentTo", "you")}." }
    }

    fun signIn() = run {
        val w = wallet.value.trim().lowercase()
        val key = DeviceAuthKey(activity)
        if (!returning.value) {
            val credential = custody.issueCredential(w, code.value.trim(), pin.value, key.publicKeyHex())
            CredentialVerifier.verify(credential, custody.issuerStatus().getString("iacaPem"))
            LocalLedger(SealedStore(activity)).setCredential(credential)
        }
        val challenge = auth.getChallenge(w)
        val signature = key.newSignature()
        authorize(activity, "Sign in to your wallet", BiometricPrompt.CryptoObject(signature))
        signature.update(challenge.toByteArray(Charsets.UTF_8))
        val token = auth.authenticate(w, challenge, hex(signature.sign()), pin.value)
        SessionStore.save(activity, token)
        prefs(activity).edit().putString("aoid_wallet", w).apply()
        val vault = SecureKeyVault(activity).apply { ensureWrappingKey() }
        if (!vault.hasDeviceShare() || !returning.value) {
            val cipher = vault.newSealCipher()
            authorize(activity, "Keep your wallet's share on this device", BiometricPrompt.CryptoObject(cipher))
            WalletCustody(vault, custody).provision(cipher, custody.provisionDeviceShare(token))
        }
        activity.runOnUiThread { busy.value = false; onSignedIn() }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Spacer(Modifier.height(24.dp))
        Text("Sign in", style = MaterialTheme.typography.headlineSmall)
        if (returning.value) {
            Text("Wallet ${wallet.value}", style = MaterialTheme.typography.bodySmall)
        } else {
            OutlinedTextField(
                value = wallet.value, onValueChange = { wallet.value = it; codeSent.value = "" },
                modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Wallet address") },
            )
            if (codeSent.value.isEmpty()) {
                Button(onClick = { sendCode() }, enabled = !busy.value && wallet.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                    Text(if (busy.value) "Sending..." else "Send code")
                }
            } else {
                Text(codeSent.value, style = MaterialTheme.typography.bodySmall)
                OutlinedTextField(
                    value = code.value, onValueChange = { code.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                    label = { Text("Code") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            }
        }
        if (returning.value || codeSent.value.isNotEmpty()) {
            OutlinedTextField(
                value = pin.value, onValueChange = { pin.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text("PIN") }, visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            Button(onClick = { signIn() }, enabled = !busy.value && pin.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                Text(if (busy.value) "Signing in..." else "Sign in")
            }
        }
        if (returning.value) TextButton(onClick = { returning.value = false; wallet.value = "" }) { Text("Use another wallet") }
        if (error.value.isNotEmpty()) {
            Text(error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}
