package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import kotlin.concurrent.thread

/**
 * Shows the framework BiometricPrompt for [crypto] (the device keys want the device credential on every use) and
 * blocks the calling background thread until the person has passed it; throws with the prompt's text otherwise.
 */
internal fun authorize(activity: FragmentActivity, title: String, crypto: BiometricPrompt.CryptoObject) {
    val done = CompletableFuture<Unit>()
    activity.runOnUiThread {
        BiometricPrompt.Builder(activity).setTitle(title)
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL)
            .build()
            .authenticate(crypto, CancellationSignal(), activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) { done.complete(Unit) }
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    done.completeExceptionally(RuntimeException(errString.toString()))
                }
            })
    }
    try { done.join() } catch (e: CompletionException) { throw e.cause ?: e }
}

internal fun hex(b: ByteArray): String = b.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

/** Runs [work] off the main thread while [busy] is set; its text, or the failure's, goes to [msg]. */
internal fun FragmentActivity.background(busy: MutableState<Boolean>, msg: MutableState<String>, work: () -> String) {
    busy.value = true; msg.value = ""
    thread {
        val m = try { work() } catch (e: Exception) { "Failed: ${e.message ?: e}" }
        runOnUiThread { busy.value = false; msg.value = m }
    }
}
