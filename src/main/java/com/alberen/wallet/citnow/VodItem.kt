/*
 * Builds a VodItem from one film JSON object, choosing the first present key per field and turning
 * the watched value into a boolean.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

/**
 * A CITNOW on-demand film, parsed defensively from JSON.
 */
data class VodItem(
    val id: String,
    val title: String,
    val poster: String?,
    /** Video URL (vodurl). */
    val videoUrl: String?,
    val watched: Boolean,
) {
    companion object {
        fun from(o: JSONObject): VodItem {
            val id = o.optString("id", o.optString("filmId", ""))
            val title = o.optString("name", o.optString("title", "Untitled"))
            val thumb = o.optString(
                "posterImage", o.optString("thumb", o.optString("image", ""))
            ).ifBlankNull()
            // Absolute URLs are kept; other paths are resolved by CitnowConfig.media.
            val poster = thumb?.let { if (it.startsWith("http")) it else CitnowConfig.media(it) }
            val url = o.optString("vodurl", o.optString("url", o.optString("", ""))).ifBlankNull()
            val watchedRaw = o.optString("watched", "")
            // Any non-blank value except "false" or "0" counts as watched, so "1", "yes" or a JSON
            // true all give true.
            val watched = watchedRaw.isNotBlank() && watchedRaw != "false" && watchedRaw != "0"
            return VodItem(id, title, poster, url, watched)
        }
    }
}
