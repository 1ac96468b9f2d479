/*
 * Builds Channel values from loosely shaped JSON, taking each field from the first key present and
 * turning blank optional text into null.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

data class Channel(
    val id: String,
    val name: String,
    val logo: String?,
    val hlsUrl: String?,
    val nowPlaying: String?,
    val videoId: String?,
) {
    companion object {
        // Each field falls back through several alternative key names.
        fun from(o: JSONObject): Channel = Channel(
            id = o.optString("chanID", o.optString("chanid", o.optString("id"))),
            name = o.optString("fullName", o.optString("name", o.optString("title", "Channel"))),
            logo = fixAssetUrl(o.optString("streamLogo", o.optString("logo", o.optString("image", null)))),
            hlsUrl = o.optString("streamURL", o.optString("hls", o.optString("stream", null)))
                .ifBlankNull(),
            nowPlaying = o.optString("videoName", o.optString("nowPlaying", null))
                .ifBlankNull().let { if (it == "N/A") null else it },
            videoId = o.optString("videoId", null).ifBlankNull(),
        )
    }
}
