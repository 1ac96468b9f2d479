package com.alberen.wallet.citnow

import org.json.JSONObject

/**
 * A CITNOW feed post, parsed from JSON with a chain of fallback keys.
 */
data class FeedPost(
    val id: String,
    val author: String,
    val authorAvatar: String?,
    val text: String,
    val image: String?,
    /** Video path when the post is a video, else null. */
    val videoHls: String?,
    val time: String?,
    val commentCount: Int,
    val voteCount: Int,
) {
    companion object {
        fun from(o: JSONObject): FeedPost = FeedPost(
            id = o.optString("id", o.optString("feedId", "")),
            author = o.optString("user", o.optString("name", "User")),
            authorAvatar = CitnowConfig.media(o.optString("avatar", null)),
            text = o.optString("text", o.optString("content", "")),
            image = CitnowConfig.media(o.optString("image", null)),
            videoHls = o.optString("", o.optString("video", null)).ifBlankNull(),
            time = o.optString("time", o.optString("created", null)).ifBlankNull(),
            commentCount = o.optInt("comments", 0),
            voteCount = o.optInt("votes", 0),
        )
    }
}
