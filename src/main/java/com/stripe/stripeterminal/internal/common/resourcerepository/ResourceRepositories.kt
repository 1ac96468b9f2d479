package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse
import java.util.concurrent.ConcurrentHashMap

/** Where a reader's activation gets its authorisation, and where a successful activation is kept. */
interface ActivationAuthRepository {
    suspend fun getTokenAndRefresh(): ActivationAuthToken.ConnectionToken
    suspend fun getActivationAuth(reader: Reader): ActivationAuthToken
    suspend fun onSuccessfulActivation(reader: Reader, activationResponse: ActivateReaderResponse)
}

/** The local session tokens of readers activated before, by serial number and device type. */
class LocalSessionTokenRepository {
    private val tokens = ConcurrentHashMap<Pair<String, DeviceType>, String>()

    fun getToken(serialNumber: String, deviceType: DeviceType): String? = tokens[serialNumber to deviceType]

    fun storeToken(serialNumber: String, deviceType: DeviceType, token: String) {
        tokens[serialNumber to deviceType] = token
    }
}

/** Where the reader's resources come from: the backend directly, or through the connected reader. */
class ProxyResourceRepository {
    @Volatile
    var direct = false
        private set

    fun useDirectResourceRepository() {
        direct = true
    }
}

/** Told when the activated reader disconnects, so that its activation is not reused. */
fun interface ReaderActivationListener {
    fun onReaderDisconnected()
}
