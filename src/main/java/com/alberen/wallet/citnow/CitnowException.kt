/*
 * Exception subclass that carries only a message string and no cause.
 */
package com.alberen.wallet.citnow

class CitnowException(message: String) : Exception(message)
