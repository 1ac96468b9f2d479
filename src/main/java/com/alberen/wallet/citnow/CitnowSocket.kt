/*
 * Holds a Socket.IO connection that logs in with the given chat credentials and relays incoming
 * chat, notification-count and call events to nullable callback properties. Callbacks are read
 * when each event arrives, so they can be set before or after connect. The outgoing methods emit
 * on the current socket and do nothing if connect has not run or disconnect has cleared it.
 * connect calls disconnect first, so calling it again replaces the old socket and its handlers.
 */
package com.alberen.wallet.citnow

import android.util.Log
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject

/**
 * Socket.IO client for chat messages and call signalling.
 *
 *   login on connect  "login" → { chatId, chatToken, userId, appearOffline:false }
 *   send message      "sendChat" → { recipient, message, file_id? }
 *   incoming          "receiveChat" → { chats: [ ... ] } or { chats: { ... } }
 *   counters          "updateChatNotificationCount"
 *   calls             NewVideoChatRequest, AcceptVideoChat, DeclineVideoChat, EndVideoChat out;
 *                     StartVideoChat, PendingVideoChat, RejectedVideoChat, TimeOutVideoChat,
 *                     EndVideoChat, VideoChatError in
 */
class CitnowSocket(private val creds: ChatCredentials) {

    /**
     * Receives each non-empty batch parsed from a receiveChat event, whether the server sent one
     * message or many.
     */
    var onChat: ((List<ChatMessage>) -> Unit)? = null
    /**
     * Fires with no arguments; the count in the event payload is not read.
     */
    var onChatNotif: (() -> Unit)? = null
    /** Called with the LiveKit connection details when a call starts. */
    var onCallStart: ((CallToken) -> Unit)? = null
    /** Called with the initiator id of an incoming call request. */
    var onIncomingCall: ((String) -> Unit)? = null
    /**
     * Gets a short reason: declined, no answer, ended, or the server's error text.
     */
    var onCallEnded: ((String) -> Unit)? = null
    /**
     * Gets the first connect-error argument as text, or the exception message if connect throws.
     */
    var onConnectError: ((String) -> Unit)? = null

    private var socket: Socket? = null
    fun getMyUserId(): String = creds.userId

    fun connect() {
        // Returns early only while connected; otherwise the stored socket is torn down and a
        // fresh one replaces it.
        if (socket?.connected() == true) return
        // Removes listeners and closes any earlier socket, so old handlers can't fire beside the
        // new ones.
        disconnect()
        val opts = IO.Options().apply {
            // forceNew makes a separate manager instead of reusing a cached one for the same URL;
            // reconnection lets the library retry after drops.
            forceNew = true
            reconnection = true
        }
        val s = IO.socket(CitnowConfig.SOCKET_URL, opts)
        socket = s

        // Login is emitted on every connect event, including automatic reconnects, so each
        // reconnect logs in again.
        s.on(Socket.EVENT_CONNECT) {
            s.emit(
                "login",
                JSONObject()
                    .put("chatId", creds.sessionId)
                    .put("chatToken", creds.chatToken)
                    .put("userId", creds.userId)
                    .put("appearOffline", false)
            )
        }

        s.on(Socket.EVENT_CONNECT_ERROR) { args ->
            onConnectError?.invoke(args.firstOrNull()?.toString() ?: "connect error")
        }

        // --- call lifecycle ---
        s.on("StartVideoChat") { args ->
            val obj = args.firstOrNull() as? JSONObject ?: return@on
            // Uses the configured LiveKit URL when livekitWsUrl is absent; a missing token or room
            // becomes an empty string.
            val token = CallToken(
                wsUrl = obj.optString("livekitWsUrl", CitnowConfig.LIVEKIT_WS_URL),
                token = obj.optString("livekitToken"),
                room = obj.optString("livekitRoom")
            )
            // A start event without a token is dropped and never reaches the callback.
            if (token.token.isNotBlank()) onCallStart?.invoke(token)
        }
        s.on("PendingVideoChat") { args ->
            val obj = args.firstOrNull() as? JSONObject ?: return@on
            // Uses initiatorId, then userId; if both are missing, the callback gets an empty
            // string.
            onIncomingCall?.invoke(obj.optString("initiatorId", obj.optString("userId")))
        }
        s.on("RejectedVideoChat") { onCallEnded?.invoke("declined") }
        s.on("TimeOutVideoChat") { onCallEnded?.invoke("no answer") }
        s.on("EndVideoChat") { onCallEnded?.invoke("ended") }
        s.on("VideoChatError") { args ->
            val obj = args.firstOrNull() as? JSONObject
            // optString gives an empty string when msg is absent, so "call error" is used only
            // when the payload isn't a JSONObject.
            onCallEnded?.invoke(obj?.optString("msg") ?: "call error")
        }

        // --- chat ---
        s.on("receiveChat") { args ->
            val obj = args.firstOrNull() as? JSONObject ?: return@on
            // chats may be an array or a single object; both end up in one list, and any other
            // shape yields nothing.
            val arr = obj.opt("chats")
            val list = mutableListOf<ChatMessage>()
            when (arr) {
                is JSONArray -> for (i in 0 until arr.length()) {
                    // Array entries that aren't objects are skipped.
                    arr.optJSONObject(i)?.let { list.add(ChatMessage.from(it)) }
                }
                is JSONObject -> list.add(ChatMessage.from(arr))
            }
            if (list.isNotEmpty()) onChat?.invoke(list)
        }
        s.on("updateChatNotificationCount") { onChatNotif?.invoke() }

        // Exceptions thrown while connecting go to the same callback as asynchronous connect
        // errors.
        runCatching { s.connect() }.onFailure { onConnectError?.invoke(it.message ?: "connect failed") }
    }

    /**
     * sdpinfo is always sent as JSON null.
     */
    fun startCall(recipientId: String) {
        socket?.emit(
            "NewVideoChatRequest",
            JSONObject().put("recipientId", recipientId).put("sdpinfo", JSONObject.NULL)
        )
    }

    /**
     * Accept an incoming call from [initiatorId].
     */
    fun acceptCall(initiatorId: String) {
        // The caller's id is sent under the recipientId key.
        socket?.emit(
            "AcceptVideoChat",
            JSONObject()
                .put("recipientId", initiatorId)
                .put("sdpinfo", JSONObject.NULL)
                .put("recipientOffer", JSONObject.NULL)
        )
    }

    fun declineCall(initiatorId: String) {
        socket?.emit("DeclineVideoChat", JSONObject().put("recipientId", initiatorId))
    }

    fun endCall(peerId: String) {
        socket?.emit("EndVideoChat", JSONObject().put("recipientId", peerId))
    }

    fun sendChat(recipientId: String, message: String, fileId: String? = null) {
        val obj = JSONObject().put("recipient", recipientId).put("message", message)
        // file_id is added only when a non-blank id is given.
        if (!fileId.isNullOrBlank()) obj.put("file_id", fileId)
        socket?.emit("sendChat", obj)
    }

    /**
     * lastChatId defaults to the string "0" when no earlier message id is passed.
     */
    fun getChats(recipientId: String, lastChatId: String = "0") {
        socket?.emit(
            "getChats",
            JSONObject().put("recipient", recipientId).put("lastChatId", lastChatId)
        )
    }

    fun disconnect() {
        // Each step is null-safe; an exception is logged, and the reference is still cleared below
        // so a later connect starts fresh.
        runCatching {
            socket?.off()
            socket?.disconnect()
            socket?.close()
        }.onFailure { Log.w("CitnowSocket", "disconnect: ${it.message}") }
        socket = null
    }
}
