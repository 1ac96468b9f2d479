package com.alberen.wallet.identity

import java.security.SecureRandom
import java.util.Base64

import org.json.JSONObject

/**
 * Validate handshake.
 *
 * The validator issues a 32-byte random nonce; the holder signs it with the
 * device key and presents it together with the credential. The validator
 * checks the nonce, the credential chain and the signature over the nonce.
 */
object ValidateHandshake {

    private val rng  = SecureRandom()
    private val enc  = Base64.getEncoder()
    private val dec  = Base64.getDecoder()

    /** Generate a fresh 32-byte challenge nonce. */
    fun newNonce(): ByteArray = ByteArray(32).also { rng.nextBytes(it) }

    /**
     * Create a presentation to be shown to a validator.
     *
     * @param credentialJson The credential JSON
     * @param nonce          The random challenge from the validator
     * @param deviceSign     Signs with the device key so the presentation is freshly
     *                       signed (proves device key ownership at presentation time)
     */
    fun buildPresentation(
        credentialJson: String,
        nonce: ByteArray,
        deviceSign: (ByteArray) -> ByteArray,
    ): String {
        // Only the raw nonce bytes are signed. verifyPresentation checks them with
        // SHA256withECDSA, so deviceSign must produce a DER signature of that kind.
        val sig = deviceSign(nonce)
        return JSONObject()
            .put("credential", JSONObject(credentialJson))
            .put("nonce", enc.encodeToString(nonce))
            .put("nonceSig", enc.encodeToString(sig))
            .toString()
    }

    /**
     * Verifier-side check. Must match the nonce we issued + signature over it.
     */
    fun verifyPresentation(
        presentationJson: String,
        expectedNonce: ByteArray,
        iacaPem: String,
    ): CredentialVerifier.VerifiedSubject {
        val p = JSONObject(presentationJson)
        // Re-serializing is harmless, since the credential signature covers the decoded payloadB64
        // bytes and not the JSON layout.
        val credential = p.getJSONObject("credential").toString()
        val nonce      = dec.decode(p.getString("nonce"))
        val nonceSig   = dec.decode(p.getString("nonceSig"))

        // The cheap nonce comparison runs before any certificate work. contentEquals requires
        // equal length and equal bytes.
        require(nonce.contentEquals(expectedNonce)) { "nonce mismatch (replay?)" }

        // The expiry check uses the default current clock.
        val subject = CredentialVerifier.verify(credential, iacaPem)

        // Verify the fresh signature over nonce with the attested device pubkey.
        val pub = CredentialVerifier.p256PublicKeyFromHex(subject.devicePubHex)
        // The key comes from the signed payload, which ties the nonce signature to the attested
        // device.
        val v = java.security.Signature.getInstance("SHA256withECDSA")
                    .apply { initVerify(pub); update(nonce) }
        require(v.verify(nonceSig)) { "device challenge signature invalid" }

        return subject
    }
}
