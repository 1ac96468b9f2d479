package com.stripe.stripeterminal.internal.common.introspection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/** Payments taken on a reader need the device's location: the app must hold the precise-location permission. */
class LocationServicesValidator(private val context: Context) {
    fun validateLocationServicesForConnectionConfiguration(config: ConnectionConfiguration) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw TerminalException(TerminalErrorCode.LOCATION_SERVICES_DISABLED, "the location permission is required to connect a reader")
        }
    }
}
