// Stand-in for LiveKit's compose components' rememberTracks (io.livekit: AARs only): the track references of the
// given sources that the connected room's participants publish; with no media here, the local participant's.
package io.livekit.android.compose.state

import androidx.compose.runtime.Composable
import io.livekit.android.compose.local.RoomLocal
import io.livekit.android.compose.types.TrackReference
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track

@Composable
fun rememberTracks(sources: List<Track.Source>, passedRoom: Room? = null): List<TrackReference> {
    val room = passedRoom ?: RoomLocal.current
    if (room.state != Room.State.CONNECTED) return emptyList()
    val me = room.localParticipant
    return me.publishing().filter { it in sources }.map { TrackReference(me, it) }
}
