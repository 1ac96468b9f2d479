package com.stripe.jvmcore.environment

/** A backend environment the SDK talks to, with the base URL of each of its APIs. */
sealed class Environment(host: String) {
    val stripeApiUrl = "https://api.$host/"
    val filesApiUrl = "https://files.$host/"
    val armadaApiUrl = "https://armada.$host/"
    val gatorApiUrl = "https://gator.$host/"
    val clientLoggerApiUrl = "https://logs.$host/"
    val wardenApiUrl = "https://warden.$host/"

    data object Prod : Environment("payments.example")
    data object Preprod : Environment("preprod.payments.example")
    data object QA : Environment("qa.payments.example")
}
