// Stand-in for LiveKit's compose components' RoomScope (io.livekit: AARs only): makes a Room, connects it to url with
// token when asked, switches the microphone and camera as asked, hands the room to its content (and to RoomLocal)
// and disconnects it when it leaves the composition.
package io.livekit.android.compose.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import io.livekit.android.room.Room

val RoomLocal = staticCompositionLocalOf<Room> { error("no RoomScope") }

@Composable
fun RoomScope(
    url: String? = null,
    token: String? = null,
    audio: Boolean = false,
    video: Boolean = false,
    connect: Boolean = true,
    content: @Composable (room: Room) -> Unit,
) {
    val room = remember(url, token) { Room() }
    LaunchedEffect(room, connect) {
        if (connect && url != null && token != null) {
            room.connect(url, token)
            room.localParticipant.setMicrophoneEnabled(audio)
            room.localParticipant.setCameraEnabled(video)
        }
    }
    DisposableEffect(room) { onDispose { room.disconnect() } }
    CompositionLocalProvider(RoomLocal provides room) { content(room) }
}
