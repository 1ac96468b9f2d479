package com.alberen.wallet.citnow

// ---------- Helpers ----------

internal fun String?.ifBlankNull(): String? = if (this.isNullOrBlank() || this == "null") null else this

/**
 * Normalize an image/URL path to an absolute URL the app can load.
 * Anything containing "assets/" is rebuilt as CitnowConfig.BASE_URL + "assets/...",
 * absolute URLs are kept and other paths are resolved through CitnowConfig.media.
 */
internal fun fixAssetUrl(s: String?): String? {
    // Blank input and the literal text "null" both yield null.
    val v = s.ifBlankNull() ?: return null
    val i = v.indexOf("assets/")
    if (i >= 0) return CitnowConfig.BASE_URL + v.substring(i)
    // Runs after the assets rule, so absolute URLs are kept only when they lack "assets/".
    if (v.startsWith("http")) return v
    return CitnowConfig.media(v)
}
