// Stand-in for LiveKit's compose components' TrackReference (io.livekit: AARs only): a participant's track of one source.
package io.livekit.android.compose.types

import io.livekit.android.room.LocalParticipant
import io.livekit.android.room.track.Track

data class TrackReference(val participant: LocalParticipant, val source: Track.Source)
