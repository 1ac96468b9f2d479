package com.alberen.wallet.store

import android.content.Context

/**
 * The session token, kept in [SealedStore] (AES-256-GCM under an
 * Android-Keystore key — StrongBox-backed where available, and gated on
 * device-unlock so it never decrypts on a locked phone).
 */
object SessionStore {

    private const val SESSION_KEY = "aoid_session"

    /** Plain prefs holding only the signed-in flag; the token itself lives in SealedStore. */
    private const val PREFS = "chk_maate_prefs"
    private const val FLAG = "aoid_signed_in"

    fun save(ctx: Context, token: String) {
        // The token is written before the flag, so the flag is only set after a token has been
        // stored.
        SealedStore(ctx).putString(SESSION_KEY, token)
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(FLAG, true).apply()
    }

    /**
     * Any failure to decrypt, such as on a locked device or after a wipe, reads as no token.
     */
    fun sessionToken(ctx: Context): String? = try {
        SealedStore(ctx).getString(SESSION_KEY)
    } catch (_: Throwable) { null }

    fun isSignedIn(ctx: Context): Boolean {
        val flag = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(FLAG, false)
        // A set flag with an unreadable or blank token counts as signed out.
        return flag && !sessionToken(ctx).isNullOrBlank()
    }

    fun clear(ctx: Context) {
        // Errors during removal are ignored, so the flag is still cleared.
        try { SealedStore(ctx).remove(SESSION_KEY) } catch (_: Throwable) {}
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(FLAG).apply()
    }
}
