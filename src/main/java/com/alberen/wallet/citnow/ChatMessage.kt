/*
 * Turns one chat message JSON object into a ChatMessage. It joins the sender's name parts and
 * resolves thumbnail and attachment locations against CitnowConfig.BASE_URL. Blank optional fields
 * become null.
 */
package com.alberen.wallet.citnow

import org.json.JSONObject

data class ChatMessage(
    val id: String,
    val senderId: String,
    val recipientId: String,
    val text: String,
    val time: String?,
    val senderName: String,
    val senderThumb: String?,
    val fileUrl: String?,
    val fileType: String?,
) {
    companion object {
        fun from(o: JSONObject): ChatMessage {
            val first = o.optString("senderFirstName", "")
            val last = o.optString("senderLastName", "")
            // For example, first " Ann " and an empty last gives "Ann". If both are empty the
            // result is "", and senderUsername or "User" takes its place below.
            var sName = "${first.trim()} ${last.trim()}".trim()
            val thumbRaw = o.optString("senderThumb", "").ifBlankNull()
            // Relative thumbnail paths are resolved against the file host.
            val thumb = when {
                thumbRaw == null -> null
                thumbRaw.startsWith("http") -> thumbRaw
                else -> CitnowConfig.BASE_URL + "filehost/" + thumbRaw.trimStart('/')
            }
            // Without a file_id, fileUrl stays null; otherwise it points at stream/file/<id>.
            val fileId = o.optString("file_id", "").ifBlankNull()
            return ChatMessage(
                id = o.optString("id"),
                senderId = o.optString("sender"),
                recipientId = o.optString("recipient"),
                text = o.optString("message", ""),
                time = o.optString("message_timestamp", o.optString("time", "")).ifBlankNull(),
                senderName = sName.ifBlank { o.optString("senderUsername", "User") },
                senderThumb = thumb,
                fileUrl = fileId?.let { "${CitnowConfig.BASE_URL}stream/file/$it" },
                fileType = o.optString("type", "").ifBlankNull(),
            )
        }
    }
}
