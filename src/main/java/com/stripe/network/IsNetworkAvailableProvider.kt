package com.stripe.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network to send on; uploads are skipped (and retried later) without one.
 */
fun interface IsNetworkAvailableProvider {
    fun isNetworkAvailable(): Boolean
}

/**
 * The device's active network, as the connectivity service reports it.
 */
class AndroidIsNetworkAvailableProvider(context: Context) : IsNetworkAvailableProvider {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    override fun isNetworkAvailable(): Boolean = connectivityManager?.activeNetwork != null
}
