/*
 * Carries the service error text and HTTP status, 0 for local errors.
 */
package com.alberen.wallet.wallet

class As4Exception(val error: String, val httpCode: Int = 0) : RuntimeException(error)
