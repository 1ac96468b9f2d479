package com.alberen.wallet.identity

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64

import org.json.JSONObject

/**
 * Verifies a signed credential.
 *
 * Trust chain:
 *   IACA root (PEM passed in by the caller)
 *     └── DSC (document-signer certificate carried in the credential)
 */
object CredentialVerifier {
    data class VerifiedSubject(
        val aoidId: String,
        val name: String,
        val devicePubHex: String,   // P-256 pubkey X||Y, 64 bytes hex-encoded
        val photoHash: String,
        val iat: Long,
        val exp: Long,
    )

    /** Decode an X.509 certificate from DER. */
    private fun cert(der: ByteArray): X509Certificate =
        CertificateFactory.getInstance("X.509").generateCertificate(
            ByteArrayInputStream(der)) as X509Certificate

    private val b64 = Base64.getDecoder()

    /**
     * Parse a PEM-encoded X.509 cert into an X509Certificate.
     * Accepts raw base64 OR the full "-----BEGIN CERTIFICATE-----" wrapper.
     */
    private fun pemToCert(pem: String): X509Certificate {
        // The basic decoder rejects line breaks, so the markers and all whitespace are stripped
        // before decoding.
        val raw = pem
            .replace("-----BEGIN CERTIFICATE-----", "")
            .replace("-----END CERTIFICATE-----", "")
            .replace(Regex("\\s"), "")
        return cert(b64.decode(raw))
    }

    /**
     * Verify a credential bundle.
     *
     * @param credentialJson  the credential JSON (payloadB64, sig, dsCertB64)
     * @param iacaPem         IACA root certificate (PEM string)
     * @param nowEpochSec     current time (defaults to System.currentTimeMillis/1000)
     *
     * Throws IllegalArgumentException on a bad signature or an expired credential.
     */
    fun verify(
        credentialJson: String,
        iacaPem: String,
        nowEpochSec: Long = System.currentTimeMillis() / 1000,
    ): VerifiedSubject {
        val env = JSONObject(credentialJson)

        // These fields use standard base64. URL-safe characters such as '-' or '_' make the
        // decoder throw.
        val payloadB = b64.decode(env.getString("payloadB64"))
        val sigB     = b64.decode(env.getString("sig"))
        val dsCert   = cert(b64.decode(env.getString("dsCertB64")))
        val iaCert   = pemToCert(iacaPem)

        // 1. DSC must be signed by IACA.
        dsCert.verify(iaCert.publicKey)

        // 2. IACA validity window.
        iaCert.checkValidity()
        // 3. DSC validity window.
        dsCert.checkValidity()

        // 4. Verify ECDSA/ES256 of payload with DSC public key.
        val v = Signature.getInstance("SHA256withECDSA")
        // Java's SHA256withECDSA expects a DER-encoded signature, not raw r||s. Chain and validity
        // failures above throw the certificate API's own exceptions, not IllegalArgumentException.
        v.initVerify(dsCert.publicKey)
        v.update(payloadB)
        require(v.verify(sigB)) { "credential signature invalid" }

        // 5. Parse payload.
        val p = JSONObject(String(payloadB, Charsets.UTF_8))
        // The payload is parsed only after its signature verifies. The check is strict, so exp
        // equal to now already counts as expired.
        val exp = p.getLong("exp")
        require(exp > nowEpochSec) { "credential expired" }

        // Only photoHash is optional, defaulting to "". A missing field of any other kind throws
        // JSONException.
        return VerifiedSubject(
            aoidId     = p.getString("aoidId"),
            name       = p.getString("name"),
            devicePubHex = p.getString("devicePub"),
            photoHash  = p.optString("photoHash", ""),
            iat        = p.getLong("iat"),
            exp        = exp,
        )
    }

    /**
     * Build a P-256 PublicKey from a 64-byte X||Y hex string.
     */
    fun p256PublicKeyFromHex(xyHex: String): PublicKey {
        val xy = hexToBytes(xyHex)
        // 64 bytes is 128 hex digits: the uncompressed point without its leading tag byte.
        require(xy.size == 64) { "expected 64-byte X||Y pubkey" }
        // Signum 1 reads the bytes as unsigned, so a first byte of 0x80 or more stays positive.
        val x = BigInteger(1, xy.copyOfRange(0, 32))
        val y = BigInteger(1, xy.copyOfRange(32, 64))
        // The curve parameters come from the named curve secp256r1 (P-256).
        val params = AlgorithmParameters.getInstance("EC").apply {
            init(ECGenParameterSpec("secp256r1"))
        }.getParameterSpec(ECParameterSpec::class.java)
        return KeyFactory.getInstance("EC").generatePublic(
            ECPublicKeySpec(ECPoint(x, y), params))
    }

    fun hexToBytes(s: String): ByteArray {
        // Only a lowercase "0x" prefix is stripped here.
        val clean = if (s.startsWith("0x")) s.substring(2) else s
        val out = ByteArray(clean.length / 2)
        for (i in out.indices) {
            out[i] = ((Character.digit(clean[i * 2], 16) shl 4) +
                       Character.digit(clean[i * 2 + 1], 16)).toByte()
        }
        return out
    }
}
