package com.alberen.wallet.citnow.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alberen.wallet.citnow.ChatMessage
import com.alberen.wallet.citnow.Friend
import java.io.File
import java.net.URLConnection

@Composable
internal fun MessagesScreen(ui: CitnowUi, chat: ChatState) {
    var peer by remember { mutableStateOf<Friend?>(null) }
    LaunchedEffect(Unit) { chat.unread.value = 0 }
    val open = peer
    if (open != null) ChatThread(ui, chat, open) { peer = null } else CitScreen {
        val friends by ui.loaded(Unit, emptyList()) { ui.client.chatFriends() }
        if (friends.isEmpty()) Text("Add friends on the Friends screen to chat with them.")
        friends.forEach { f -> TextButton(onClick = { peer = f }) { Text("Chat with ${f.name}" + if (f.online) " (online)" else "") } }
    }
}

/**
 * One conversation: its history comes again from the socket when it opens; a file is picked by its path (the host
 * has no system picker) and sent through the upload.
 */
@Composable
private fun ChatThread(ui: CitnowUi, chat: ChatState, peer: Friend, onBack: () -> Unit) {
    val socket = chat.socket.value
    val myId = socket?.getMyUserId().orEmpty()
    val text = remember { mutableStateOf("") }
    val path = remember { mutableStateOf("") }
    val uploadMsg = remember { mutableStateOf("") }
    fun ChatMessage.withPeer() = (senderId == peer.id && recipientId == myId) || (senderId == myId && recipientId == peer.id)
    LaunchedEffect(peer.id, socket) {
        chat.messages.value = chat.messages.value.filterNot { it.withPeer() }
        socket?.getChats(peer.id)
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back") }
            Text(peer.name, style = MaterialTheme.typography.titleMedium)
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            val thread = chat.messages.value.filter { it.withPeer() }
            items(thread.size) { i ->
                val m = thread[i]
                val who = if (m.senderId == myId) "You" else m.senderName
                Text("$who: " + listOfNotNull(m.text.ifBlank { null }, m.fileUrl?.let { "[${m.fileType ?: "file"}] $it" }).joinToString(" "))
            }
        }
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("Message") })
        Button(onClick = {
            socket?.sendChat(peer.id, text.value)
            chat.messages.value += ChatMessage("", myId, peer.id, text.value, null, "", null, null, null)
            text.value = ""
        }, enabled = socket != null && text.value.isNotBlank()) { Text("Send") }
        OutlinedTextField(path.value, { path.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("File path") })
        OutlinedButton(onClick = {
            val file = File(path.value.trim())
            val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            ui.launch {
                chatThreadPickerUpload(socket!!, peer, myId, Uri.fromFile(file), mime.startsWith("video/"), ui.activity, mime,
                    ui.client, uploadMsg, chat.messages)
            }
            path.value = ""
        }, enabled = socket != null && path.value.isNotBlank()) { Text("Send file") }
        if (uploadMsg.value.isNotEmpty()) Text(uploadMsg.value, color = MaterialTheme.colorScheme.error)
    }
}

@Composable
internal fun CallsScreen(ui: CitnowUi, chat: ChatState) {
    val friends by ui.loaded(Unit, emptyList()) { ui.client.chatFriends() }
    val onCall: (String) -> Unit = { id ->
        chat.peer = id
        chat.socket.value?.startCall(id)
        chat.callStatus.value = "Calling ${friends.find { it.id == id }?.name.orEmpty()}..."
    }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (friends.isEmpty()) item { Text("Add friends on the Friends screen to call them.") }
        items(
            friends.size,
            key = CallsScreenItemKey({ (it as Friend).id }, friends),
            contentType = CallsScreenItemContentType(CallsScreenDefaultContentType, friends),
        ) { i ->
            val f = friends[i]
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(f.name, style = MaterialTheme.typography.titleSmall)
                    Text(if (f.online) "online" else "offline", style = MaterialTheme.typography.bodySmall)
                }
                Button(onClick = CallsScreenFriendCall(onCall, f), enabled = chat.socket.value != null) { Text("Call ${f.name}") }
            }
        }
    }
}
