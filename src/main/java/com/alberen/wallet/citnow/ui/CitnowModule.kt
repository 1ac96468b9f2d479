package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.citnow.CallToken
import com.alberen.wallet.citnow.ChatCredentials
import com.alberen.wallet.citnow.ChatMessage
import com.alberen.wallet.citnow.CitnowClient
import com.alberen.wallet.citnow.CitnowSocket
import com.alberen.wallet.citnow.video.LiveKitCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The CITNOW tab: the UMote sign-in gate while the client holds no session, else the drawer over the [CitDest]
 * destinations, with the chat socket open while it shows.
 */
@Composable
fun CitnowModule(activity: FragmentActivity) {
    val client = remember { CitnowClient(activity) }
    val scope = rememberCoroutineScope()
    val ui = remember { CitnowUi(activity, client, scope) }
    val signedIn = remember { mutableStateOf(client.isSignedIn) }
    if (!signedIn.value) UmoteSignIn(ui) { signedIn.value = true }
    else CitnowShell(ui, signedIn)
}

/**
 * What the CITNOW screens share: the client, a scope whose work resumes on the main thread (the client's calls
 * switch to IO themselves) and the status line, cleared when the destination changes.
 */
internal class CitnowUi(val activity: FragmentActivity, val client: CitnowClient, private val scope: CoroutineScope) {
    val main = activity.mainExecutor.asCoroutineDispatcher()
    val status = mutableStateOf("")

    fun launch(block: suspend () -> Unit) { scope.launch(main) { block() } }

    /** Runs client calls; a failure shows in the status line. */
    fun call(block: suspend () -> Unit) = launch { runCatching { block() }.onFailure { status.value = "Error: ${it.message}" } }
}

/** State loaded by [load] whenever [key] changes; a failure shows in the status line. */
@Composable
internal fun <T> CitnowUi.loaded(key: Any?, initial: T, load: suspend () -> T): MutableState<T> {
    val state = remember(key) { mutableStateOf(initial) }
    LaunchedEffect(key) {
        withContext(main) { runCatching { load() }.onSuccess { state.value = it }.onFailure { if (it is CancellationException) throw it; status.value = "Error: ${it.message}" } }
    }
    return state
}

/** The chat socket and what it brought: messages, the unread count, an incoming call and the running one. */
internal class ChatState {
    val socket = mutableStateOf<CitnowSocket?>(null)
    val messages = mutableStateOf<List<ChatMessage>>(emptyList())
    val unread = mutableStateOf(0)
    val incoming = mutableStateOf<String?>(null)
    val call = mutableStateOf<CallToken?>(null)
    val callStatus = mutableStateOf("")
    var peer = ""

    fun open(ui: CitnowUi, creds: ChatCredentials) {
        val s = CitnowSocket(creds)
        fun onUi(f: () -> Unit) = ui.activity.runOnUiThread(f)
        s.onChat = { list -> onUi { messages.value += list.filter { m -> m.id.isEmpty() || messages.value.none { it.id == m.id } } } }
        s.onChatNotif = { onUi { unread.value++ } }
        s.onIncomingCall = { from -> onUi { incoming.value = from; callStatus.value = "" } }
        s.onCallStart = { token -> onUi { incoming.value = null; call.value = token; callStatus.value = "" } }
        s.onCallEnded = { why -> onUi { incoming.value = null; call.value = null; callStatus.value = "Call $why." } }
        s.onConnectError = { e -> onUi { ui.status.value = "Chat: $e" } }
        socket.value = s
        s.connect()
    }
}

@Composable
private fun CitnowShell(ui: CitnowUi, signedIn: MutableState<Boolean>) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    var dest by remember { mutableStateOf(CitDest.CONTROLLER) }
    val chat = remember { ChatState() }
    DisposableEffect(Unit) {
        var disposed = false
        ui.call { val creds = ui.client.chatCredentials(); if (!disposed) chat.open(ui, creds) }
        val socketEffect = SocketDisposeEffect(chat.socket)
        onDispose { disposed = true; socketEffect.dispose() }
    }
    val tint = MaterialTheme.colorScheme.primary

    ModalNavigationDrawer(drawerState = drawerState, drawerContent = {
        ModalDrawerSheet {
            Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                umoteMarkIcon(tint)
                Text("UMote ${ui.client.displayName.orEmpty()}", style = MaterialTheme.typography.titleMedium)
            }
            CitDest.entries.forEach { d ->
                NavigationDrawerItem(
                    label = { Text(d.label) }, selected = d == dest,
                    onClick = { if (d != dest) ui.status.value = ""; dest = d; ui.launch { closeDrawer(drawerState) } },
                    icon = if (d == CitDest.MESSAGES) ({ emailIcon(tint) }) else null,
                    badge = if (d == CitDest.MESSAGES && chat.unread.value > 0) ({ Badge { Text("${chat.unread.value}") } }) else null,
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
            NavigationDrawerItem(
                label = { Text("Sign out") }, selected = false, icon = { exitIcon(tint) },
                onClick = { ui.launch { closeDrawer(drawerState); logoutAndSignOut(ui.client, signedIn) } },
                modifier = Modifier.padding(horizontal = 12.dp),
            )
        }
    }) {
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { ui.launch { openDrawer(drawerState) } }) { menuIcon(tint); Text(" Menu") }
                Text(dest.label, style = MaterialTheme.typography.titleMedium)
            }
            if (ui.status.value.isNotEmpty()) {
                Text(ui.status.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 16.dp))
            }
            if (chat.callStatus.value.isNotEmpty()) Text(chat.callStatus.value, modifier = Modifier.padding(horizontal = 16.dp))
            chat.incoming.value?.let { from -> IncomingCall(ui, chat, from) }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                val call = chat.call.value
                if (call != null) {
                    LiveKitCall(call.wsUrl, call.token) { chat.socket.value?.endCall(chat.peer); chat.call.value = null; chat.callStatus.value = "Call ended." }
                } else when (dest) {
                    CitDest.CONTROLLER -> ControllerScreen(ui)
                    CitDest.CHANNELS -> ChannelsScreen(ui)
                    CitDest.VOTE -> VoteScreen(ui)
                    CitDest.COMMENT -> CommentScreen(ui)
                    CitDest.ONDEMAND -> OnDemandScreen(ui)
                    CitDest.FEED -> FeedScreen(ui)
                    CitDest.GROUPS -> GroupsScreen(ui)
                    CitDest.MESSAGES -> MessagesScreen(ui, chat)
                    CitDest.FRIENDS -> FriendsScreen(ui)
                    CitDest.CALLS -> CallsScreen(ui, chat)
                }
            }
        }
    }
}

@Composable
private fun IncomingCall(ui: CitnowUi, chat: ChatState, from: String) {
    val name by ui.loaded(from, "") { ui.client.chatFriends().find { it.id == from }?.name.orEmpty() }
    Card(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Incoming video call" + if (name.isEmpty()) "" else " from $name", style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { chat.peer = from; chat.socket.value?.acceptCall(from) }) { Text("Accept") }
                OutlinedButton(onClick = { chat.socket.value?.declineCall(from); chat.incoming.value = null }) { Text("Decline") }
            }
        }
    }
}
