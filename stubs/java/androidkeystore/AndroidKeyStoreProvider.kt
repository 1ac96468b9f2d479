// Stand-in for Android's "AndroidKeyStore" JCA provider, which Robolectric lacks: keys are kept in memory in this
// provider object (AES keys for GCM from KeyGenerator, EC key pairs from KeyPairGenerator, each stored under the
// alias of its KeyGenParameterSpec; an EC entry's certificate gives its public key). Nothing is hardware-backed and
// none of the spec's rules are enforced: user authentication, unlocked device, StrongBox and invalidation on biometric
// enrolment are all ignored. The host registers it inside the Robolectric sandbox with install() (start and tests).
package androidkeystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for Android's keystore") {
    private class Entry(val key: Key?, val cert: Certificate?, val created: Date = Date())
    private val held = ConcurrentHashMap<String, Entry>()
    private val random = SecureRandom()

    init {
        putService(Svc("KeyStore", "AndroidKeyStore") { Store() })
        putService(Svc("KeyGenerator", "AES") { AesGenerator() })
        putService(Svc("KeyPairGenerator", "EC") { EcGenerator() })
    }

    private inner class Svc(type: String, algorithm: String, val make: () -> Any) :
        Service(this@AndroidKeyStoreProvider, type, algorithm, "$type.$algorithm", null, null) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    private fun spec(params: AlgorithmParameterSpec?) =
        params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")

    /** The certificate kept with an EC key pair: it carries the public key and nothing else. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = throw CertificateException("not signed (in-memory keystore)")
        override fun verify(key: PublicKey?, sigProvider: String?) = verify(key)
        override fun toString() = "in-memory keystore certificate for $key"
    }

    private inner class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = spec(params) }
        override fun engineGenerateKey(): SecretKey {
            val s = spec ?: engineInit(null)
            val key = SecretKeySpec(ByteArray((if (s.keySize > 0) s.keySize else 256) / 8).also(random::nextBytes), "AES")
            held[s.keystoreAlias] = Entry(key, null)
            return key
        }
    }

    private inner class EcGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun initialize(keysize: Int, random: SecureRandom?) = throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = spec(params) }
        override fun generateKeyPair(): KeyPair {
            val s = spec ?: initialize(0, null)
            val pair = KeyPairGenerator.getInstance("EC", BouncyCastleProvider())
                .apply { initialize(s.algorithmParameterSpec ?: ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            held[s.keystoreAlias] = Entry(pair.private, KeyCertificate(pair.public))
            return pair
        }
    }

    private inner class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        override fun engineGetKey(alias: String, password: CharArray?): Key? = held[alias]?.key
        override fun engineGetCertificate(alias: String): Certificate? = held[alias]?.cert
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = held[alias]?.cert?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = held[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            held[alias] = Entry(key, chain?.firstOrNull())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { held[alias] = Entry(null, cert) }
        override fun engineDeleteEntry(alias: String) { held.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(held.keys.toList())
        override fun engineContainsAlias(alias: String) = held.containsKey(alias)
        override fun engineSize() = held.size
        override fun engineIsKeyEntry(alias: String) = held[alias]?.key != null
        override fun engineIsCertificateEntry(alias: String) = held[alias]?.let { it.key == null } ?: false
        override fun engineGetCertificateAlias(cert: Certificate): String? = held.entries.firstOrNull { it.value.cert == cert }?.key
    }

    companion object {
        /** Registers a new, empty keystore under the name "AndroidKeyStore", replacing an earlier one. */
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
