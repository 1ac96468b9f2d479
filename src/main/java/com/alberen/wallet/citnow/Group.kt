/*
 * Builds a Group from JSON, trying alternative keys per field and prefixing relative image paths
 * with the file host URL.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

/** A CITNOW group/circle. */
data class Group(
    val id: String,
    val name: String,
    val linkName: String?,
    val image: String?,
    val memberCount: Int?,
) {
    companion object {
        fun from(o: JSONObject): Group {
            val thumb = o.optString(
                "thumb", o.optString("profilePhoto", o.optString("image", ""))
            ).ifBlankNull()
            // Absolute http URLs pass through unchanged.
            val img = thumb?.let {
                if (it.startsWith("http")) it else "${CitnowConfig.BASE_URL}filehost/${it.trimStart('/')}"
            }
            val id = o.optString("id", o.optString("groupId", o.optString("circleId", "")))
            val name = o.optString("name", o.optString("groupName", "Group"))
            val link = o.optString("link_name", null).ifBlankNull()
            // Null only when the key is absent; a present but non-numeric value gives 0 from
            // optInt.
            val members = if (o.has("memberCount")) o.optInt("memberCount") else null
            return Group(id, name, link, img, members)
        }
    }
}
