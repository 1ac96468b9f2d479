package com.alberen.wallet.security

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
 * Hardware-bound storage for the device share.
 *
 * The device share is sealed with an AES-256/GCM key that lives in the Android Keystore.
 * The key:
 *   - requires user authentication (device credential) for every use,
 *   - is invalidated when biometric enrollment changes, which makes every secret
 *     sealed under it undecryptable,
 *   - requires an unlocked device,
 *   - is StrongBox-backed when the device has StrongBox.
 *
 * Callers only get Ciphers (newSealCipher/newUnsealCipher) to authorize, and hand the
 * authorized ciphers back for sealing/unsealing.
 *
 * The sealed device share is stored on disk only as ciphertext, next to its IV.
 */
class SecureKeyVault(private val context: Context) {

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val WRAP_KEY_ALIAS = "chk_maate_device_wrap_key_v1"
        private const val SEALED_FILE = "device_share.sealed"
        private const val IV_FILE = "device_share.iv"
        /**
         * Must match the tag length of the seal cipher, which newSealCipher initializes without
         * explicit parameters.
         */
        private const val GCM_TAG_BITS = 128
    }

    /** True if the device has a StrongBox Keystore. */
    private fun hasStrongBox(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)

    /** Generate the device wrap key on first run. Idempotent. */
    fun ensureWrappingKey() {
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        if (ks.containsAlias(WRAP_KEY_ALIAS)) return

        val builder = KeyGenParameterSpec.Builder(
            WRAP_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            // Duration 0: authentication is required for every use of the key.
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationParameters(0, KeyProperties.AUTH_DEVICE_CREDENTIAL)
            .setUnlockedDeviceRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .setIsStrongBoxBacked(hasStrongBox())

        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        keyGen.init(builder.build())
        keyGen.generateKey()
    }

    /**
     * Once biometric enrollment changes, initializing a cipher with this key throws, and no later
     * key can open shares sealed under it.
     */
    private fun wrapKey(): SecretKey =
        (KeyStore.getInstance(KEYSTORE).apply { load(null) }
            .getKey(WRAP_KEY_ALIAS, null)) as SecretKey

    /**
     * A Cipher in encrypt mode for sealing the device share, to be authorized by the
     * user before use.
     */
    fun newSealCipher(): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, wrapKey()) }

    /**
     * A Cipher in decrypt mode (opened with the stored IV) for unsealing the device
     * share, to be authorized by the user before use.
     */
    fun newUnsealCipher(): Cipher {
        // Reading a missing IV file throws, so check hasDeviceShare() before calling this.
        val iv = File(context.filesDir, IV_FILE).readBytes()
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, wrapKey(), GCMParameterSpec(GCM_TAG_BITS, iv))
        }
    }

    /**
     * Seal plaintext device-share bytes with an authorized cipher and persist only the
     * IV and the ciphertext. The plaintext is never written.
     */
    fun sealDeviceShare(authorizedCipher: Cipher, shareBytes: ByteArray) {
        // doFinal runs before anything is written, so a failed or unauthorized seal leaves the
        // previously stored share and IV as they were.
        val ct = authorizedCipher.doFinal(shareBytes)
        // The IV is read from the cipher that produced this ciphertext; the two files are only
        // valid as a pair.
        File(context.filesDir, IV_FILE).writeBytes(authorizedCipher.iv)
        File(context.filesDir, SEALED_FILE).writeBytes(ct)
    }

    /**
     * Unseal the device share with an authorized cipher. Returns the plaintext, which
     * is never persisted.
     */
    fun unsealDeviceShare(authorizedCipher: Cipher): ByteArray {
        val ct = File(context.filesDir, SEALED_FILE).readBytes()
        // GCM checks the tag, so altered ciphertext or an IV from a different seal throws instead
        // of returning bytes.
        return authorizedCipher.doFinal(ct)
    }

    /** True if both the sealed device share and its IV exist. */
    fun hasDeviceShare(): Boolean =
        File(context.filesDir, SEALED_FILE).exists() && File(context.filesDir, IV_FILE).exists()

    /**
     * Delete the sealed device share, its IV and the wrap key.
     * The device auth key (DeviceAuthKey) is separate and is not deleted here.
     */
    fun wipe() {
        File(context.filesDir, SEALED_FILE).delete()
        File(context.filesDir, IV_FILE).delete()
        val ks = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        // Once the wrap key is deleted, no copy of the sealed share can be decrypted.
        if (ks.containsAlias(WRAP_KEY_ALIAS)) ks.deleteEntry(WRAP_KEY_ALIAS)
    }
}
