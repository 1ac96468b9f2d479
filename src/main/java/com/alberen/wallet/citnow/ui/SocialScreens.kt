package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alberen.wallet.citnow.CitnowConfig
import com.alberen.wallet.citnow.FeedPost
import com.alberen.wallet.citnow.Friend
import com.alberen.wallet.citnow.Group

@Composable
internal fun FeedScreen(ui: CitnowUi) = CitScreen {
    var version by remember { mutableStateOf(0) }
    val posts = ui.loaded(version, emptyList<FeedPost>()) { ui.client.feed() }
    val text = remember { mutableStateOf("") }
    OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("New post") })
    Button(onClick = {
        ui.call { if (ui.client.postToFeed(text.value)) { text.value = ""; version++ } else ui.status.value = "Post refused." }
    }, enabled = text.value.isNotBlank()) { Text("Post") }
    posts.value.forEach { key(it.id) { FeedCard(ui, it) } }
    posts.value.lastOrNull()?.time?.let { oldest ->
        TextButton(onClick = { ui.call { posts.value += ui.client.feed(oldestTime = oldest) } }) { Text("Older posts") }
    }
}

@Composable
private fun FeedCard(ui: CitnowUi, post: FeedPost) = Card(Modifier.fillMaxWidth()) {
    var open by remember { mutableStateOf(false) }
    var version by remember { mutableStateOf(0) }
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(post.author, style = MaterialTheme.typography.titleSmall)
        Text(post.text)
        post.time?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        TextButton(onClick = { open = !open }) { Text(if (open) "Hide comments" else "Comments (${post.commentCount})") }
        if (open) {
            val comments by ui.loaded(version, emptyList()) { ui.client.feedComments(post.id) }
            val text = remember { mutableStateOf("") }
            Comments(comments)
            OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("Your comment") })
            Button(onClick = {
                ui.call { if (ui.client.commentOnFeed(post.id, text.value)) { text.value = ""; version++ } else ui.status.value = "Comment refused." }
            }, enabled = text.value.isNotBlank()) { Text("Reply") }
        }
    }
}

@Composable
internal fun GroupsScreen(ui: CitnowUi) = CitScreen {
    var version by remember { mutableStateOf(0) }
    val mine by ui.loaded(version, emptyList<Group>()) { ui.client.myGroups() }
    val query = remember { mutableStateOf("") }
    var found by remember { mutableStateOf(emptyList<Group>()) }
    fun follow(g: Group, join: Boolean) = ui.call {
        val ok = if (join) ui.client.followGroup(g.id) else ui.client.unfollowGroup(g.id)
        if (ok) { version++; if (query.value.isNotBlank()) found = ui.client.searchGroups(query.value) } else ui.status.value = "Refused."
    }
    @Composable
    fun GroupRow(g: Group) {
        val member = mine.any { it.id == g.id }
        Text(g.name + (g.memberCount?.let { " · $it members" } ?: ""), style = MaterialTheme.typography.titleSmall)
        Text(CitnowConfig.groupPageUrl(g.linkName, g.id), style = MaterialTheme.typography.bodySmall)
        OutlinedButton(onClick = { follow(g, !member) }) { Text((if (member) "Leave " else "Follow ") + g.name) }
    }
    Text("My groups", style = MaterialTheme.typography.titleMedium)
    mine.forEach { GroupRow(it) }
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Find groups") })
    Button(onClick = { ui.call { found = ui.client.searchGroups(query.value) } }) { Text("Search groups") }
    found.forEach { GroupRow(it) }
}

@Composable
internal fun FriendsScreen(ui: CitnowUi) = CitScreen {
    var version by remember { mutableStateOf(0) }
    val friends by ui.loaded(version, emptyList<Friend>()) { ui.client.chatFriends() }
    val query = remember { mutableStateOf("") }
    var found by remember { mutableStateOf(emptyList<Friend>()) }
    fun change(f: Friend) = ui.call {
        val ok = if (f.isFollowing) ui.client.removeFriend(f.id) else ui.client.addFriend(f.id)
        if (ok) { version++; if (query.value.isNotBlank()) found = ui.client.searchFriends(query.value) } else ui.status.value = "Refused."
    }
    @Composable
    fun FriendRow(f: Friend) = Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (f.isFollowing) checkCircleIcon(MaterialTheme.colorScheme.primary)
        Text(f.name + if (f.online) " (online)" else "")
        OutlinedButton(onClick = { change(f) }) { Text((if (f.isFollowing) "Remove " else "Add ") + f.name) }
    }
    Text("Friends", style = MaterialTheme.typography.titleMedium)
    friends.forEach { FriendRow(it) }
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Find people") })
    Button(onClick = { ui.call { found = ui.client.searchFriends(query.value) } }) { Text("Search people") }
    found.forEach { FriendRow(it) }
}
