package com.alberen.wallet

import java.net.URI

/**
 * Where the app reaches its servers. The hosts the code names (`https://<host>.example/...`) are the defaults; the
 * system property `alberen.server` (for instance `http://127.0.0.1:8640`) points every one of them at that one base
 * for a run, each URL keeping its path.
 */
object Servers {
    /** The CHK token (ERC-20) contract whose balances the app reads on the chain it reaches. */
    const val CHK_TOKEN = "0x2bb9e7b1a65a65cd40b02b36cc5bf7f3057e0a45"

    /** The Cash contract that the app's offline notes name (their spend signatures cover it); the chain id is the node's. */
    const val CASH_CONTRACT = "0x8e4b1f36d2a95c07b3e8f41a6c2d9075eb1c3f48"

    fun url(default: String): String {
        val base = System.getProperty("alberen.server")?.trimEnd('/')
        val u = URI(default)
        if (base.isNullOrBlank() || u.host?.endsWith(".example") != true) return default
        return base + u.rawPath.orEmpty() + (u.rawQuery?.let { "?$it" } ?: "")
    }
}
