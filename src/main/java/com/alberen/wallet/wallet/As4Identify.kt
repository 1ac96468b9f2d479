/*
 * Identify reply; missing fields become false, empty strings or 0.0.
 */
package com.alberen.wallet.wallet

data class As4Identify(val found: Boolean, val wallet: String, val loginBindingToken: String, val score: Double)
