package com.stripe.wirecrpc

/**
 * Nests a field name under its parent's key for form and query encoding: no context gives the bare
 * name, else `context[name]` (so `transaction_data[0]` and `value` give
 * `transaction_data[0][value]`).
 */
fun wrapWith(name: String, context: String): String =
    if (context.isEmpty()) name else "$context[$name]"

@JvmName("wrapWithExt")
fun String.wrapWith(context: String): String = wrapWith(this, context)
