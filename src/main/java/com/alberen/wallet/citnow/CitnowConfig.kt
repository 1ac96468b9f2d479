/*
 * Holds server addresses and endpoint paths. The base URLs come from Servers.url with built-in
 * defaults; Api holds paths relative to BASE_URL; and Web holds absolute page links. groupPageUrl
 * and media build full URLs from BASE_URL.
 */
package com.alberen.wallet.citnow

import com.alberen.wallet.Servers

object CitnowConfig {
    /**
     * Base URLs end in '/' so relative paths join without a leading slash; SOCKET_URL does not.
     * All follow the `alberen.server` setting ([Servers.url]); these hosts are the defaults.
     */
    val BASE_URL = Servers.url("https://social.example/")
    val MEDIA_URL = Servers.url("https://social.example/")
    val SOCKET_URL = Servers.url("https://social.example")
    val LIVEKIT_WS_URL = Servers.url("wss://social.example/livekit-ws/")

    val AOID_URL = Servers.url("https://identity.example/")

    /**
     * A non-blank link name, trimmed, wins over the id. With both missing, the URL ends in groups/
     * with nothing after it.
     */
    fun groupPageUrl(linkName: String?, id: String?): String =
        if (!linkName.isNullOrBlank()) "${BASE_URL}groups/${linkName.trim()}" else "${BASE_URL}groups/${id.orEmpty()}"

    /** Resolves a relative media path against the server; absolute URLs pass through. */
    fun media(path: String?): String? = when {
        path.isNullOrBlank() -> null
        // Any path starting with http, including https, passes through. Other paths lose their
        // leading slashes, so /img/a.png becomes BASE_URL followed by img/a.png.
        path.startsWith("http") -> path
        else -> BASE_URL + path.trimStart('/')
    }

    /**
     * Paths carry no leading slash, matching the '/'-terminated BASE_URL.
     */
    object Api {
        const val LOGIN = "api/login"
        const val LOGOUT = "api/logout"
        const val USER_DATA = "api/userdata"
        const val USER_PROFILE = "api/userProfile"
        const val BARCODE = "api/displayUserBarcode"

        const val CHAT_FRIENDS = "api/chatFriends"
        const val SEARCH_FRIENDS = "api/searchFriends"
        const val ADD_FRIEND = "api/addFriend"
        const val REMOVE_FRIEND = "api/removeFriend"
        const val GET_NOTIFICATIONS = "api/social/getNotifications"

        const val GROUPS = "api/groups"
        const val SEARCH_GROUPS = "api/searchGroups"
        const val FOLLOW_GROUP = "api/groups/follow"
        const val UNFOLLOW_GROUP = "api/groups/unfollow"

        const val GET_FEED = "api/getFeed"
        const val GET_FEED_COMMENTS = "api/getFeedComments"
        const val POST_TO_FEED = "api/postToFeed"
        const val COMMENT_ON_FEED = "api/commentOnFeed"
        const val VOTE = "api/vote"

        /**
         * These two paths already hold a query string, so further parameters must be joined with &
         * rather than ?.
         */
        const val CHANNELS = "api/channels?stream=hls"
        const val ON_DEMAND = "api/ondemand?stream=hls"

        const val FILM_ID = "api/getFilmId"
        const val FILM_COMMENTS = "api/getFilmComments"
        const val FILM_COMMENT = "api/filmcomment"

        const val REMOTE_CONTROL = "api/remoteControl"
        const val UPLOAD_FILES = "api/upload/files"
    }

    /**
     * Unlike the base URLs, these are fixed constants and do not follow the Servers.url setting.
     */
    object Web {
        const val MANAGE_CORPORATION = "https://identity.example/manage-corporation.html"
        const val MERCHANT_DASHBOARD = "https://identity.example/merchant-dashboard.html"
        const val SUBSCRIPTIONS = "https://identity.example/subscriptions.html"
        const val FUND_SUDO = "https://identity.example/fund-sudo.html"
    }
}
