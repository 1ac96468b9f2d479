/*
 * Reads the picked media from its content uri and uploads the bytes through the client. Only when
 * a non-blank file id comes back does it send that id over the socket and append a local message;
 * otherwise uploadMsg gets an error text and nothing is sent.
 */
package com.alberen.wallet.citnow.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.ChatMessage
import com.alberen.wallet.citnow.CitnowClient
import com.alberen.wallet.citnow.CitnowSocket
import com.alberen.wallet.citnow.Friend

internal suspend fun chatThreadPickerUpload(
    socket: CitnowSocket,
    peer: Friend,
    myId: String,
    uri: Uri,
    isVideo: Boolean,
    ctx: Context,
    mime: String,
    client: CitnowClient,
    uploadMsg: MutableState<String>,
    messages: MutableState<List<ChatMessage>>,
) {
    // A video is always mp4, whatever its mime; non-png images fall back to jpg.
    fun extFromMime(m: String, video: Boolean): String = when {
        video -> "mp4"; m.contains("png") -> "png"; else -> "jpg"
    }
    val bytes = try { ctx.contentResolver.openInputStream(uri)?.use { it.readBytes() } } catch (_: Throwable) { null }
    var fileId: String? = null
    if (bytes != null) {
        fileId = try {
            client.uploadChatFile(bytes, "chat_${System.currentTimeMillis()}.${extFromMime(mime, isVideo)}", mime)
        } catch (_: Throwable) {
            null
        }
    }
    // Null bytes and a failed upload both end here.
    if (fileId.isNullOrBlank()) { uploadMsg.value = "Upload failed. Try again."; return }
    socket.sendChat(peer.id, "", fileId)
    // Show the picked media locally right away, pointing at the local uri
    messages.value = messages.value + ChatMessage("", myId, peer.id, "", null, "", null, uri.toString(), if (isVideo) "video" else "image")
    uploadMsg.value = ""
}
