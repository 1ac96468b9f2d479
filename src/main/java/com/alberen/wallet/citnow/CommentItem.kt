/*
 * Builds a comment from a loosely shaped JSON object by trying several alternative keys for each
 * field. The author is the first and last name joined, then username, user, name, and finally
 * "User". Avatar paths without an http prefix go through CitnowConfig.media. Blank avatar and time
 * values become null.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

data class CommentItem(
    val id: String,
    val author: String,
    val authorAvatar: String?,
    val text: String,
    val time: String?
) {
    companion object {
        fun from(o: JSONObject): CommentItem {
            val first = o.optString("firstName", "").trim()
            val last = o.optString("lastName", "").trim()
            val name = "$first $last".trim().ifBlank {
                o.optString("username", o.optString("user", o.optString("name", "User")))
            }
            var avatar = o.optString("thumb", o.optString("avatar", "")).ifBlankNull()
            if (avatar != null && !avatar.startsWith("http")) avatar = CitnowConfig.media(avatar)
            return CommentItem(
                id = o.optString("id"),
                author = name,
                authorAvatar = avatar,
                text = o.optString("message", o.optString("comment", o.optString("text", ""))),
                time = o.optString("date", o.optString("time", null)).ifBlankNull()
            )
        }
    }
}
