package com.alberen.wallet.ui

import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException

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
