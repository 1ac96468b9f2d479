/*
 * Supplies the credential for activating a reader. Normally this is a fresh connection token. When
 * simulated offline mode is on, or the token provider fails with CONNECTION_TOKEN_PROVIDER_ERROR,
 * it is instead a local session token stored under the reader's serial number and device type.
 * After a successful activation, onSuccessfulActivation saves the response's local session token
 * so later fallbacks can find it. A failed fallback rethrows the original provider error when
 * there is one, and otherwise a new provider error; saving never throws.
 */
package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.activate.ActivationAuthToken
import com.stripe.terminal.api.ActivateReaderResponse

internal class DefaultActivationAuthRepository(
    private val connectionTokenRepository: ConnectionTokenRepository,
    private val localSessionTokenRepository: LocalSessionTokenRepository,
    private val sdkOfflineModeProvider: () -> SimulatedOfflineMode,
    loggerFactory: LoggerFactory
) : ActivationAuthRepository {
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        loggerFactory.create(DefaultActivationAuthRepository::class)

    override suspend fun getTokenAndRefresh(): ActivationAuthToken.ConnectionToken {
        return ActivationAuthToken.ConnectionToken(connectionTokenRepository.getTokenAndRefresh())
    }

    override suspend fun getActivationAuth(reader: Reader): ActivationAuthToken {
        // Any mode other than DISABLED skips the network fetch entirely. With no original error to
        // rethrow, a missing stored token then produces a freshly built provider error.
        if (sdkOfflineModeProvider() != SimulatedOfflineMode.DISABLED) {
            // Bypass connection token fetch when offline mode is any kind of simulated
            // and go straight to the local session token path.
            return getLocalSessionTokenOrThrow(reader, cause = null)
        }

        try {
            return ActivationAuthToken.ConnectionToken(connectionTokenRepository.getTokenAndRefresh())
        } catch (e: TerminalException) {
            // Every other error code is rethrown unchanged, so only provider failures can be
            // replaced by a stored token.
            when (e.errorCode) {
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> {
                    // fall back to the stored local session token
                    return getLocalSessionTokenOrThrow(reader, e)
                }
                else -> throw e
            }
        }
    }

    /**
     * Looks up the stored token for the reader's serial and device type. On failure it throws
     * cause when given, so callers see the original provider failure, and otherwise a new
     * CONNECTION_TOKEN_PROVIDER_ERROR.
     */
    private suspend fun getLocalSessionTokenOrThrow(
        reader: Reader,
        cause: TerminalException?
    ): ActivationAuthToken.LocalSessionToken {
        logger.i(
            "Skipping connection token fetch for reader serial ${reader.serialNumber}, " +
                "deviceType ${reader.deviceType}, attempting local session token"
        )

        val serial = reader.serialNumber
        // A null or blank serial cannot key a lookup, so the repository is never queried in that
        // case.
        if (serial.isNullOrBlank()) {
            throw cause ?: TerminalException(
                errorCode = TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                errorMessage = "Reader serial number is required for local session token"
            )
        }

        val localSessionToken = localSessionTokenRepository.getToken(serial, reader.deviceType)
        if (localSessionToken != null) {
            return ActivationAuthToken.LocalSessionToken(localSessionToken)
        } else {
            throw cause ?: TerminalException(
                errorCode = TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                errorMessage = "No local session token found for reader $serial"
            )
        }
    }

    /**
     * Stores a token only when parsing yields both a serial and a token. Storage errors are logged
     * and swallowed, so a completed activation is not reported as failed.
     */
    override suspend fun onSuccessfulActivation(
        reader: Reader,
        activationResponse: ActivateReaderResponse
    ) {
        // If the response lacks session state, skip persistence
        val (serialNumber, localSessionToken) =
            parseReaderAndResponse(reader, activationResponse) ?: return

        try {
            localSessionTokenRepository.storeToken(
                serialNumber = serialNumber,
                deviceType = reader.deviceType,
                token = localSessionToken
            )
            logger.i("Stored local session token for reader", "serialNumber" to serialNumber)
        } catch (e: Exception) {
            // persistence is best-effort; log and continue
            logger.e("encountered exception while persisting; skipping", e)
        }
    }

    /**
     * Parse response to local session state if non-null, otherwise return null
     */
    private fun parseReaderAndResponse(
        reader: Reader,
        activationResponse: ActivateReaderResponse
    ): Pair<String, String>? {
        // Both accountId and sdkRpcSessionToken must be non-blank even though neither is returned.
        // If either is missing, the response is treated as carrying no session state.
        if (activationResponse.accountId.isNullOrBlank() ||
            activationResponse.sdkRpcSessionToken.isNullOrBlank()
        ) {
            logger.i("null or empty accountId or sdkRpcSessionToken; skipping persistence")
            return null
        }

        val serialNumber = reader.serialNumber
        if (serialNumber == null || serialNumber.isBlank()) {
            logger.w("null or empty reader serialNumber; skipping persistence")
            return null
        }

        val localSessionToken = activationResponse.localSessionToken
        if (localSessionToken.isNullOrBlank()) {
            logger.w("null or empty LocalSessionToken; skipping persistence")
            return null
        }
        // The first value is the serial number and the second the token, matching the
        // destructuring in onSuccessfulActivation.
        return Pair(serialNumber, localSessionToken)
    }
}
