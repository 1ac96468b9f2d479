package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.security.DeviceAuthKey
import com.alberen.wallet.wallet.AoidAs4Client
import java.io.File
import java.util.Base64
import kotlin.concurrent.thread

/**
 * Biometric recovery (AS4): enrolment status; enrolment with a face image and a voice sample chosen from files (no
 * camera or microphone here) and a recovery PIN, confirmed by the device key; identify by face; recover-and-sign,
 * where the service signs a message with the wallet's key once face, voice and PIN match.
 */
@Composable
internal fun BiometricsCard(activity: FragmentActivity, wallet: String) {
    val as4 = remember { AoidAs4Client() }
    val enrolled = remember { mutableStateOf<Boolean?>(null) }
    val faceFile = remember { mutableStateOf("") }
    val voiceFile = remember { mutableStateOf("") }
    val pin = remember { mutableStateOf("") }
    val payload = remember { mutableStateOf("") }
    val binding = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val msg = remember { mutableStateOf("") }

    fun sample(path: String) = Base64.getEncoder().encodeToString(File(path.trim()).readBytes())
    fun run(work: () -> String) {
        busy.value = true; msg.value = ""
        thread {
            val m = try { work() } catch (e: Exception) { "Failed: ${e.message ?: e}" }
            activity.runOnUiThread { busy.value = false; msg.value = m }
        }
    }

    remember { thread { runCatching { as4.isEnrolled(wallet) }.getOrNull()?.let { e -> activity.runOnUiThread { enrolled.value = e } } } }

    fun enrol() = run {
        val face = as4.faceEmbedding(sample(faceFile.value)).descriptor
        val voice = as4.voiceEmbedding(sample(voiceFile.value))
        val timestamp = System.currentTimeMillis()
        val signature = DeviceAuthKey(activity).newSignature()
        authorize(activity, "Confirm biometric enrolment", BiometricPrompt.CryptoObject(signature))
        signature.update("AOID Enroll Biometrics\nwallet:${wallet.lowercase()}\ntimestamp:$timestamp".toByteArray())
        as4.enrollBiometrics(wallet, face, voice, pin.value, hex(signature.sign()), timestamp)
        activity.runOnUiThread { enrolled.value = true }
        "Enrolled face, voice and PIN"
    }

    fun identify() = run {
        val found = as4.identify(as4.faceEmbedding(sample(faceFile.value)).descriptor)
        activity.runOnUiThread { binding.value = found.loginBindingToken }
        if (found.found) "Identified ${found.wallet} (score ${found.score})" else "No enrolled face matches"
    }

    fun recoverAndSign() = run {
        if (binding.value.isBlank()) error("identify first")
        val face = as4.faceEmbedding(sample(faceFile.value)).descriptor
        val voice = as4.voiceEmbedding(sample(voiceFile.value))
        val res = as4.recoverAndSign(wallet, face, voice, pin.value, payload.value, binding.value)
        activity.runOnUiThread { binding.value = "" }
        "Signed by ${res.optString("wallet")}: ${res.optString("signature").take(18)}..."
    }

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Biometric recovery", style = MaterialTheme.typography.titleMedium)
            Text(when (enrolled.value) { null -> "Checking enrolment..."; true -> "Enrolled"; false -> "Not enrolled" }, style = MaterialTheme.typography.bodySmall)
            OutlinedTextField(faceFile.value, { faceFile.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Face image file") })
            OutlinedTextField(voiceFile.value, { voiceFile.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Voice sample file (WAV)") })
            OutlinedTextField(
                pin.value, { pin.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Recovery PIN") },
                visualTransformation = PasswordVisualTransformation(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { enrol() }, enabled = !busy.value && faceFile.value.isNotBlank() && voiceFile.value.isNotBlank() && pin.value.isNotBlank()) { Text("Enrol") }
                OutlinedButton(onClick = { identify() }, enabled = !busy.value && faceFile.value.isNotBlank()) { Text("Identify") }
            }
            OutlinedTextField(payload.value, { payload.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Message to sign") })
            OutlinedButton(onClick = { recoverAndSign() }, enabled = !busy.value && payload.value.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text("Recover and sign") }
            if (msg.value.isNotEmpty()) Text(msg.value, style = MaterialTheme.typography.bodySmall)
        }
    }
}
