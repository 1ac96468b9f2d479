package com.alberen.wallet.security

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec

/**
 * Hardware-bound P-256 signing key per device, generated in the Android Keystore.
 * The private half never leaves the Keystore; the public half is exported as raw X||Y hex.
 *
 * The key is StrongBox-backed when the device has StrongBox, requires an unlocked device,
 * requires user authentication (device credential) for every use, and is invalidated
 * when biometric enrollment changes.
 */
class DeviceAuthKey(private val context: Context) {

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val ALIAS = "chk_device_auth_key_v1"
    }

    private fun hasStrongBox(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)

    /** Generates the P-256 key on first run; idempotent thereafter. */
    fun ensureKey() {
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        // An existing key is returned untouched, and Keystore key parameters are fixed at
        // generation, so edits to the spec below only apply when no key exists under this alias.
        if (ks.containsAlias(ALIAS)) return

        val spec = KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationParameters(0, KeyProperties.AUTH_DEVICE_CREDENTIAL)
            .setUnlockedDeviceRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .setIsStrongBoxBacked(hasStrongBox())
            .build()

        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE)
        kpg.initialize(spec)
        kpg.generateKeyPair()
    }

    /** Raw 64-byte uncompressed public key (X||Y), lowercase hex, for device registration. */
    fun publicKeyHex(): String {
        ensureKey()
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        // The Keystore exposes the public half through the certificate stored with the key pair.
        val pub = ks.getCertificate(ALIAS).publicKey as ECPublicKey
        // Raw X|Y, each normalized to 32 bytes (a BigInteger can be shorter or
        // carry a leading 0x00 sign byte).
        val x = to32(pub.w.affineX.toByteArray())
        val y = to32(pub.w.affineY.toByteArray())
        // Masking with 0xFF turns negative bytes into 0..255, so -1 prints as "ff"; 32 + 32 bytes
        // always give 128 hex characters.
        return (x + y).joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    /** A Signature primitive initialized for signing with the device key. */
    fun newSignature(): Signature {
        ensureKey()
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        // The null password is expected here, because use of this key is gated by user
        // authentication.
        val priv = ks.getKey(ALIAS, null) as PrivateKey
        return Signature.getInstance("SHA256withECDSA").apply { initSign(priv) }
    }

    fun exists(): Boolean = KeyStore.getInstance(KEYSTORE)
        .apply { load(null) }
        .containsAlias(ALIAS)

    /** Destroys the device auth key. */
    fun wipe() {
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        if (ks.containsAlias(ALIAS)) ks.deleteEntry(ALIAS)
    }

    /** Normalize a BigInteger byte form to exactly 32 bytes (strip leading bytes, or left-pad). */
    private fun to32(b: ByteArray): ByteArray = when {
        // A coordinate whose top bit is set serializes to 33 bytes (leading 0x00). One below 2^248
        // gives 31 bytes or fewer and is left-padded with zeros.
        b.size == 32 -> b
        b.size > 32 -> b.copyOfRange(b.size - 32, b.size)      // leading sign byte
        else -> ByteArray(32).also { System.arraycopy(b, 0, it, 32 - b.size, b.size) }
    }
}
