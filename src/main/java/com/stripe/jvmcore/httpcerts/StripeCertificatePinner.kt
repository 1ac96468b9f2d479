/*
 * Builds one OkHttp CertificatePinner when the object initializes. It pins every
 * StripeTlsCertificates pin on each API host of the Prod, Preprod and QA environments.
 * Environments outside that set get no pins. OkHttp does not check pins for hosts it has no pins
 * for.
 */
package com.stripe.jvmcore.httpcerts

import com.stripe.jvmcore.environment.Environment
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Certificate pinning for TLS connections to Stripe hosts
 */

object StripeCertificatePinner {
  val environments: Set<Environment> = setOf(
    Environment.Prod,
    Environment.Preprod,
    Environment.QA,
  )
  val certificatePinner: CertificatePinner

  init {
    val builder = CertificatePinner.Builder()
    for (environment in environments) {
      val allCertificatePins = StripeTlsCertificates.entries.map { it.pin }
      builder.add(
        environment,
        *allCertificatePins.toTypedArray(),
      )
    }
    certificatePinner = builder.build()
  }

  fun CertificatePinner.Builder.add(
    environment: Environment,
    vararg pins: String
  ) {
    // toHttpUrl throws IllegalArgumentException on a malformed URL, which would make the object's
    // initialization fail. Collecting the hosts in a set means a host shared by several services
    // is added only once.
    val hostnames = setOf(
      environment.stripeApiUrl.toHttpUrl().host,
      environment.filesApiUrl.toHttpUrl().host,
      environment.armadaApiUrl.toHttpUrl().host,
      environment.gatorApiUrl.toHttpUrl().host,
      environment.clientLoggerApiUrl.toHttpUrl().host,
      environment.wardenApiUrl.toHttpUrl().host,
    )
    hostnames.forEach { hostname ->
      add(hostname, *pins)
    }
  }
}
