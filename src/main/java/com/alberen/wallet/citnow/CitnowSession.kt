/*
 * Keeps a session cookie, user id and display name in a private SharedPreferences file. Each
 * property reads or writes its key directly, so every get sees the latest stored value. Signed-in
 * state comes from the cookie alone, and clear removes all three keys in one edit.
 */
package com.alberen.wallet.citnow

import android.content.Context
import android.content.SharedPreferences

class CitnowSession(ctx: Context) {

    private val prefs: SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var cookie: String?
        get() = prefs.getString(KEY_COOKIE, null)
        set(value) { prefs.edit().putString(KEY_COOKIE, value).apply() }

    var userId: String?
        get() = prefs.getString(KEY_USER_ID, null)
        set(value) { prefs.edit().putString(KEY_USER_ID, value).apply() }

    var displayName: String?
        get() = prefs.getString(KEY_NAME, null)
        set(value) { prefs.edit().putString(KEY_NAME, value).apply() }

    /**
     * A blank stored cookie counts as signed out, even when a user id is present.
     */
    val isSignedIn: Boolean get() = !cookie.isNullOrBlank()

    fun clear() {
        prefs.edit().remove(KEY_COOKIE).remove(KEY_USER_ID).remove(KEY_NAME).apply()
    }

    companion object {
        private const val PREFS = "chk_citnow_prefs"
        private const val KEY_COOKIE = "session_cookie"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "display_name"
    }
}
