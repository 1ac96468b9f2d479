package com.alberen.wallet.store

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * SealedStore — local data encrypted at rest.
 *
 * Each blob is sealed with AES-256-GCM under an Android Keystore key that
 * requires the device to be unlocked (`setUnlockedDeviceRequired`) and, on
 * StrongBox-capable hardware, is `setIsStrongBoxBacked`. Wiping deletes the
 * files and the key.
 */
class SealedStore(private val context: Context) {

    private fun hasStrongBox(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)

    /** Create the Keystore-wrapped AES-256 key on first use. */
    private fun ensureKey() {
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        // Reusing the existing key keeps earlier blobs readable. Generating a new key under this
        // alias would make them undecryptable.
        if (ks.containsAlias(DEK_ALIAS)) return
        val spec = KeyGenParameterSpec.Builder(
            DEK_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUnlockedDeviceRequired(true) // nothing decrypts while the phone is locked
            .setIsStrongBoxBacked(hasStrongBox()) // StrongBox where available
            .build()
        // The generated key lives only inside the Keystore under DEK_ALIAS, and key() fetches it
        // from there each time.
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).apply {
            init(spec)
            generateKey()
        }
    }

    private fun key(): SecretKey {
        ensureKey()
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        return ks.getKey(DEK_ALIAS, null) as SecretKey
    }

    private fun dir(): File = File(context.filesDir, DIR).apply { if (!exists()) mkdirs() }

    /** Encrypt and persist `plaintext` under `name`, replacing any previous blob. */
    fun put(name: String, plaintext: ByteArray) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is supplied, so the provider generates a fresh random one for each encryption.
        // Keystore GCM keys reject caller-chosen IVs by default.
        cipher.init(Cipher.ENCRYPT_MODE, key())
        val ct = cipher.doFinal(plaintext)
        // The GCM IV is 12 bytes, which is why get() takes the first 12 bytes as the IV.
        File(dir(), "$name.sealed").writeBytes(cipher.iv + ct) // [iv(12)][ciphertext+tag]
    }

    fun putString(name: String, s: String) = put(name, s.toByteArray(Charsets.UTF_8))

    fun get(name: String): ByteArray? {
        val f = File(dir(), "$name.sealed")
        if (!f.exists()) return null
        val data = f.readBytes()
        // A file shorter than 12 bytes throws here. A truncated or altered blob fails the tag
        // check in doFinal.
        val iv = data.copyOfRange(0, 12)
        val ct = data.copyOfRange(12, data.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // This must match the 128-bit tag length used when encrypting.
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(GCM_TAG_BITS, iv))
        return cipher.doFinal(ct)
    }

    fun getString(name: String): String? = get(name)?.toString(Charsets.UTF_8)

    fun has(name: String): Boolean = File(dir(), "$name.sealed").exists()

    fun remove(name: String) {
        File(dir(), "$name.sealed").delete()
    }

    /** Destroy all data and the key — unrecoverable wipe. */
    fun wipe() {
        // Files are deleted first, then the key. Any file left behind cannot be decrypted, and the
        // next put creates a new key.
        dir().listFiles()?.forEach { it.delete() }
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        if (ks.containsAlias(DEK_ALIAS)) ks.deleteEntry(DEK_ALIAS)
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        /**
         * Changing this alias leaves every existing blob unreadable.
         */
        private const val DEK_ALIAS = "chk_store_dek_v1"
        private const val DIR = "sealed_store"
        private const val GCM_TAG_BITS = 128
    }
}
