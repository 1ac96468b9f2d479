package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alberen.wallet.citnow.CommentItem
import com.alberen.wallet.citnow.VodItem

/** A destination's scrolling column. */
@Composable
internal fun CitScreen(content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(10.dp), content = content,
)

/** The remote's buttons: the action each sends to the player. */
private val REMOTE = listOf("play" to "Play", "pause" to "Pause", "previous" to "Previous", "next" to "Next",
    "volume_down" to "Volume down", "volume_up" to "Volume up", "mute" to "Mute")

@Composable
internal fun ControllerScreen(ui: CitnowUi) = CitScreen {
    val sent = remember { mutableStateOf("") }
    REMOTE.chunked(2).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            row.forEach { (action, label) ->
                OutlinedButton(onClick = {
                    ui.call { sent.value = if (ui.client.remoteControl(action)) "Sent: $label" else "The player refused $label." }
                }) { Text(label) }
            }
        }
    }
    Text(sent.value)
}

@Composable
internal fun ChannelsScreen(ui: CitnowUi) = CitScreen {
    val channels by ui.loaded(Unit, emptyList()) { ui.client.channels() }
    channels.forEach { c ->
        Text(c.name, style = MaterialTheme.typography.titleMedium)
        c.nowPlaying?.let { Text("Now playing: $it", style = MaterialTheme.typography.bodySmall) }
        c.hlsUrl?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
internal fun OnDemandScreen(ui: CitnowUi) = CitScreen {
    val query = remember { mutableStateOf("") }
    var search by remember { mutableStateOf("") }
    var page by remember { mutableStateOf(1) }
    var searches by remember { mutableStateOf(0) }
    val films = ui.loaded(search to searches, emptyList<VodItem>()) { ui.client.onDemand(1, PAGE, search) }
    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Search films") })
    Button(onClick = { page = 1; searches++; search = query.value.trim() }) { Text("Search") }
    films.value.forEach { Text(it.title + if (it.watched) " (watched)" else "") }
    if (films.value.size == page * PAGE) {
        TextButton(onClick = { ui.call { films.value += ui.client.onDemand(page + 1, PAGE, search); page++ } }) { Text("More films") }
    }
}

private const val PAGE = 24

/** The on-demand films to pick one from, for the vote and comment screens. */
@Composable
private fun FilmPicker(ui: CitnowUi, picked: MutableState<VodItem?>) {
    val films by ui.loaded(Unit, emptyList()) { ui.client.onDemand(1, PAGE) }
    Text("Pick a film", style = MaterialTheme.typography.titleSmall)
    films.forEach { f ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { picked.value = f }) { Text(f.title) }
            if (picked.value?.id == f.id) checkCircleIcon(MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
internal fun VoteScreen(ui: CitnowUi) = CitScreen {
    val film = remember { mutableStateOf<VodItem?>(null) }
    val score = remember { mutableStateOf(3) }
    val status = remember { mutableStateOf("") }
    FilmPicker(ui, film)
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        (1..5).forEach { n ->
            if (score.value == n) Button(onClick = {}) { Text("$n") } else OutlinedButton(onClick = { score.value = n }) { Text("$n") }
        }
    }
    Button(onClick = { film.value?.let { f -> ui.launch { submitVote(ui.client, f.id, score, status) } } }, enabled = film.value != null) {
        Text("Submit vote")
    }
    Text(status.value)
}

@Composable
internal fun CommentScreen(ui: CitnowUi) = CitScreen {
    val film = remember { mutableStateOf<VodItem?>(null) }
    FilmPicker(ui, film)
    film.value?.let { f ->
        var version by remember { mutableStateOf(0) }
        val comments by ui.loaded(f.id to version, emptyList()) { ui.client.filmComments(f.id) }
        val text = remember { mutableStateOf("") }
        Text("Comments on ${f.title}", style = MaterialTheme.typography.titleSmall)
        Comments(comments)
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text("Comment") })
        Button(onClick = {
            ui.call { if (ui.client.postFilmComment(f.id, text.value)) { text.value = ""; version++ } else ui.status.value = "Comment refused." }
        }, enabled = text.value.isNotBlank()) { Text("Post comment") }
    }
}

@Composable
internal fun Comments(comments: List<CommentItem>) = comments.forEach { c ->
    Text("${c.author}: ${c.text}")
    c.time?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
}
