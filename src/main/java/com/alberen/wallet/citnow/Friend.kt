/*
 * Builds a Friend from one JSON entry, trying alternative keys per field and fixed defaults, so
 * partial entries still parse.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

/**
 * A CITNOW friend entry, parsed defensively from JSON.
 */
data class Friend(
    val id: String,
    val name: String,
    val avatar: String?,
    val online: Boolean,
    /** True when this is someone *I* follow. Default false. */
    val isFollowing: Boolean = false,
) {
    companion object {
        /** Parse a friend/contact entry. */
        fun from(o: JSONObject): Friend {
            val first = o.optString("firstName", "").trim()
            val last = o.optString("lastName", "").trim()
            // Blank parts vanish after trimming: firstName "Ann" with no lastName gives "Ann";
            // both missing leaves it blank and triggers the username fallback below.
            var name = "$first $last".trim()
            val thumb = o.optString(
                "profileThumb",
                o.optString("profilePhoto", o.optString("image", o.optString("avatar", "")))
            ).ifBlankNull()
            val avatar = thumb?.let {
                // Relative paths get the file host prefix: "/p/a.jpg" becomes BASE_URL +
                // "filehost/p/a.jpg".
                if (it.startsWith("http")) it else "${CitnowConfig.BASE_URL}filehost/${it.trimStart('/')}"
            }
            val id = o.optString("id", o.optString("userId", ""))
            if (name.isBlank()) name = o.optString("username", o.optString("user", "Friend"))
            // Accepts either the string "1" or a JSON boolean true.
            val online = o.optString("online", "0") == "1" || o.optBoolean("online", false)
            val isFollowing = o.optBoolean("isFollowing", false)
            return Friend(id, name, avatar, online, isFollowing)
        }
    }
}
