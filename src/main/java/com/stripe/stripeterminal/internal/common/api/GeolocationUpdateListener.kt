package com.stripe.stripeterminal.internal.common.api

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager

/** Keeps the device's last known location for the payments the connected reader takes. */
class GeolocationUpdateListener(private val locationManager: LocationManager) {
    @Volatile
    var lastLocation: Location? = null
        private set

    /** The caller holds the location permission (checked when the reader connects). */
    @SuppressLint("MissingPermission")
    fun startListening() {
        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }
}
