package com.alberen.wallet

import java.net.URI

/**
 * Where the app reaches its servers. The hosts the code names (`https://<host>.example/...`) are the defaults; the
 * system property `alberen.server` (for instance `http://127.0.0.1:8640`) points every one of them at that one base
 * for a run, each URL keeping its path.
 */
object Servers {
    fun url(default: String): String {
        val base = System.getProperty("alberen.server")?.trimEnd('/')
        val u = URI(default)
        if (base.isNullOrBlank() || u.host?.endsWith(".example") != true) return default
        return base + u.rawPath.orEmpty() + (u.rawQuery?.let { "?$it" } ?: "")
    }
}
