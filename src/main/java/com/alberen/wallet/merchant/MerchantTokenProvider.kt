package com.alberen.wallet.merchant

import com.alberen.wallet.wallet.MerchantClient
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import java.util.concurrent.Executors

/**
 * Supplies Stripe Terminal connection tokens to the SDK, fetched from the backend via
 * [MerchantClient]. Runs on the provider's worker thread, so it may block on the network.
 */
class MerchantTokenProvider(
    private val client: MerchantClient = MerchantClient(),
) : ConnectionTokenProvider {

    /**
     * A dedicated thread lets the blocking token fetch run without stalling the thread the SDK
     * calls from.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        executor.execute {
            try {
                // Any exception from the backend call is wrapped and reported through onFailure,
                // so the callback always receives exactly one result.
                callback.onSuccess(client.connectionToken())
            } catch (e: Exception) {
                callback.onFailure(
                    ConnectionTokenException("Failed to fetch connection token", e)
                )
            }
        }
    }
}
