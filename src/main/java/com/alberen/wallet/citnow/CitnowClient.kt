/*
 * Wraps a set of JSON-over-HTTP endpoints behind suspend functions that return parsed model lists
 * or a success flag. Each request gets its address from url() and its headers from withSession(),
 * then runs a blocking OkHttp call on Dispatchers.IO, and any non-2xx reply becomes a
 * CitnowException. Replies are parsed leniently: parseArray, parseObjectOrArray and isOk accept
 * several response shapes and mostly fall back to an empty list or true. The shared CitnowSession
 * supplies the cookie and user id; chatCredentials fills in missing session values and logout
 * clears it.
 */
package com.alberen.wallet.citnow

import android.content.Context
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Client for the CITNOW JSON endpoints at [CitnowConfig.BASE_URL].
 */
class CitnowClient(ctx: Context) {
    /**
     * Built from the application context, so the session object does not hold on to an Activity.
     */
    internal val session = CitnowSession(ctx.applicationContext)
    /**
     * One client is shared by every call, so all requests use the same connection pool and the 15
     * s connect and 30 s read timeouts.
     */
    internal val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    val isSignedIn: Boolean get() = session.isSignedIn
    val displayName: String? get() = session.displayName

    /**
     * Leading slashes are removed, so "/api/groups" and "api/groups" give the same URL.
     */
    internal fun url(path: String) = CitnowConfig.BASE_URL + path.trimStart('/')

    /**
     * Every request is marked as an XMLHttpRequest, but the Cookie header is added only when the
     * session holds a cookie, so calls made before sign-in go out without one.
     */
    internal fun Request.Builder.withSession(): Request.Builder {
        header("X-Requested-With", "XMLHttpRequest")
        session.cookie?.let { header("Cookie", it) }
        return this
    }

    /**
     * execute() blocks, which is why it runs inside withContext(Dispatchers.IO). use() closes the
     * response, and a missing body is read as "".
     */
    private suspend fun get(path: String): String = withContext(Dispatchers.IO) {
        val req = Request.Builder().url(url(path)).withSession().get().build()
        http.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw CitnowException("GET $path -> ${r.code}")
            r.body?.string() ?: ""
        }
    }

    /**
     * The form is sent URL-encoded, with one field per map entry in iteration order.
     */
    private suspend fun post(path: String, form: Map<String, String>): String =
        withContext(Dispatchers.IO) {
            val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
            val req = Request.Builder().url(url(path)).withSession().post(body).build()
            http.newCall(req).execute().use { r ->
                if (!r.isSuccessful) throw CitnowException("POST $path -> ${r.code}")
                r.body?.string() ?: ""
            }
        }

    // ---- auth ----

    suspend fun login(username: String, password: String): Boolean =
        withContext(Dispatchers.IO) { loginOnIo(username, password) }

    /**
     * A failed server logout is swallowed, so the local session is always cleared afterwards.
     */
    suspend fun logout() {
        runCatching { post("api/logout", emptyMap()) }
        session.clear()
    }

    suspend fun walletSignIn(aoidToken: String): WalletAuthResult =
        withContext(Dispatchers.IO) { walletSignInOnIo(aoidToken) }

    suspend fun walletJoin(
        aoidToken: String,
        offers: Boolean,
        plan: String
    ): WalletAuthResult = withContext(Dispatchers.IO) {
        walletJoinOnIo(aoidToken, offers, plan)
    }

    // ---- channels & on-demand ----

    suspend fun channels(): List<Channel> =
        parseArray(get("api/channels?stream=hls")) { Channel.from(it) }

    /**
     * For example, page=2 and search "a b" request
     * "api/ondemand?stream=hls&limit=24&page=2&search=a+b". A blank search adds no search
     * parameter.
     */
    suspend fun onDemand(page: Int = 1, limit: Int = 24, search: String? = null): List<VodItem> {
        val q = buildString {
            append("api/ondemand?stream=hls&limit=$limit&page=$page")
            if (!search.isNullOrBlank()) {
                append("&search=")
                append(URLEncoder.encode(search, "UTF-8"))
            }
        }
        val raw = get(q).trim()
        // A body that is not a JSON object gives an empty list instead of an error. The items are
        // read from data.demand first, then from a top-level data array.
        val root = runCatching { JSONObject(raw) }.getOrNull() ?: return emptyList()
        val arr = root.optJSONObject("data")?.optJSONArray("demand")
            ?: root.optJSONArray("data")
            ?: return emptyList()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(VodItem::from) }
    }

    // ---- groups ----

    suspend fun myGroups(): List<Group> = parseObjectOrArray(get("api/groups"), Group::from)

    suspend fun searchGroups(q: String): List<Group> =
        parseObjectOrArray(get("api/searchGroups?query=${URLEncoder.encode(q, "UTF-8")}"), Group::from)

    suspend fun followGroup(id: String) = post("api/groups/follow", mapOf("group" to id)).isOk()
    suspend fun unfollowGroup(id: String) = post("api/groups/unfollow", mapOf("group" to id)).isOk()

    // ---- remote ----

    suspend fun remoteControl(action: String) = post("api/remoteControl", mapOf("action" to action)).isOk()

    // ---- film comments & votes ----

    suspend fun filmComments(videoId: String): List<CommentItem> {
        val raw = get("api/getFilmComments?videoId=$videoId").trim()
        // The comments array is looked for at data.comments, then comments, then data. The first
        // one present is used.
        val root = runCatching { JSONObject(raw) }.getOrNull() ?: return emptyList()
        val arr = root.optJSONObject("data")?.optJSONArray("comments")
            ?: root.optJSONArray("comments")
            ?: root.optJSONArray("data")
            ?: return emptyList()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(CommentItem::from) }
    }

    suspend fun postFilmComment(videoId: String, text: String) =
        post("api/filmcomment", mapOf("videoId" to videoId, "comment" to text)).isOk()

    suspend fun vote(videoId: String, score: Int) =
        post("api/vote", mapOf("videoId" to videoId, "score" to score.toString())).isOk()

    // ---- feed (posts) ----

    suspend fun feed(oldestTime: String? = null, limit: Int = 20): List<FeedPost> {
        // Without oldestTime this asks for the newest posts. With it, old=1 and time ask for posts
        // older than that time, which is how paging works here.
        val form = mutableMapOf("feedType" to "side", "group" to "0", "limit" to limit.toString())
        // The user field is sent only once the session knows a user id, for example after
        // chatCredentials has run.
        session.userId?.let { form["user"] = it }
        if (!oldestTime.isNullOrBlank()) {
            form["old"] = "1"
            form["time"] = oldestTime
        }
        return parseArray(post("api/getFeed", form), FeedPost::from)
    }

    suspend fun postToFeed(text: String) =
        post("api/postToFeed", mapOf("text" to text)).isOk()

    suspend fun feedComments(feedId: String): List<CommentItem> =
        parseArray(get("api/getFeedComments?feedId=$feedId"), CommentItem::from)

    suspend fun commentOnFeed(feedId: String, text: String) =
        post("api/commentOnFeed", mapOf("feedId" to feedId, "comment" to text)).isOk()

    // ---- chat friends ----

    suspend fun chatFriends(): List<Friend> =
        parseArray(get("api/chatFriends"), Friend::from)

    suspend fun searchFriends(q: String): List<Friend> =
        parseArray(get("api/searchFriends?query=${URLEncoder.encode(q, "UTF-8")}"), Friend::from)

    suspend fun addFriend(id: String) = post("api/addFriend", mapOf("userId" to id)).isOk()
    suspend fun removeFriend(id: String) = post("api/removeFriend", mapOf("userId" to id)).isOk()

    suspend fun uploadChatFile(
        bytes: ByteArray,
        fileName: String,
        mime: String
    ): String = withContext(Dispatchers.IO) {
        uploadChatFileOnIo(bytes, fileName, mime)
    }

    // ---- chat credentials ----

    /** Fetches the chat identifiers from the user data. */
    suspend fun chatCredentials(): ChatCredentials {
        // Unlike the list calls, a body that is not a JSON object makes the JSONObject constructor
        // throw here rather than return a default.
        val raw = get("api/userdata")
        val json = JSONObject(raw.trim())
        // The fields are read from result, else from data, else from the root object itself.
        val ud = json.optJSONObject("result") ?: json.optJSONObject("data") ?: json
        val userId = ud.optString("id", ud.optString("userId", ""))
        val sessionId = ud.optString("sessionId", "")
        val chatToken = ud.optString("chatToken", "")
        // User data without a session id or chat token counts as a failed fetch.
        if (sessionId.isBlank() || chatToken.isBlank()) {
            throw CitnowException("userData missing chat session fields")
        }
        // A user id already in the session is never overwritten. Only a missing or blank one is
        // filled in.
        if (session.userId.isNullOrBlank()) session.userId = userId
        // The name falls back from username to firstName to the current display name. It is stored
        // only when the result is not blank.
        val name = ud.optString("username", ud.optString("firstName", displayName ?: ""))
        if (name.isNotBlank()) session.displayName = name
        return ChatCredentials(userId, sessionId, chatToken)
    }

    // ---- helpers ----

    /** Accepts either an array or a keyed object; for objects, iterates the values, skipping `num`. */
    private fun <T : Any> parseObjectOrArray(raw: String, map: (JSONObject) -> T): List<T> {
        val root = runCatching { JSONObject(raw.trim()) }.getOrNull() ?: return emptyList()
        // When a data key exists, it is used even if it is not an array or object. A JSON null
        // there lands in the else branch and gives an empty list.
        val node: Any? = root.opt("data") ?: root.opt("result")
        if (node == null) return emptyList()
        // For example, {"data":{"num":2,"a":{...},"b":{...}}} yields two items, mapped from a and
        // b.
        val out = ArrayList<T>()
        when (node) {
            is JSONArray -> for (i in 0 until node.length()) node.optJSONObject(i)?.let { out += map(it) }
            is JSONObject -> node.keys().forEach { k -> if (k != "num") node.optJSONObject(k)?.let { out += map(it) } }
            else -> {}
        }
        return out
    }

    private fun <T : Any> parseArray(raw: String, map: (JSONObject) -> T): List<T> {
        val trimmed = raw.trim()
        // Text that starts with neither bracket gives an empty list. Malformed text that does
        // start with one makes the constructor throw a JSONException to the caller.
        val arr = when {
            trimmed.startsWith("[") -> JSONArray(trimmed)
            trimmed.startsWith("{") -> {
                val o = JSONObject(trimmed)
                o.optJSONArray("data") ?: o.optJSONArray("result") ?: o.optJSONArray("items") ?: JSONArray()
            }
            else -> JSONArray()
        }
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(map) }
    }

    /**
     * Empty or non-JSON bodies count as success. Otherwise a status of "suc", "good" or "success"
     * wins, then a "success" flag, then "ok", then a numeric status equal to 1, which defaults to
     * 1 when absent; {"status":0} and any other status text give false.
     */
    private fun String.isOk(): Boolean {
        val t = trim()
        if (t.isEmpty()) return true
        // For example, {"success":false,"status":1} gives false, because the success flag is
        // checked before the numeric status. {"status":"fail"} gives false because it cannot be
        // read as an int and the fallback is 0.
        return runCatching {
            val o = JSONObject(t)
            val status = o.optString("status", "")
            status == "suc" || status == "good" || status == "success" ||
                o.optBoolean("success", o.optBoolean("ok", o.optInt("status", if (status.isEmpty() || o.isNull("status")) 1 else 0) == 1))
        }.getOrDefault(true)
    }
}
