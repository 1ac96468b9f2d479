// Stand-in for the LiveKit Android SDK's Room and LocalParticipant (io.livekit: AARs only, needing native WebRTC and
// a LiveKit server): a room that keeps the URL and access token it was connected with and the local participant's
// microphone and camera switches. No media flows.
package io.livekit.android.room

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.livekit.android.room.track.Track

class Room {
    enum class State { DISCONNECTED, CONNECTED }

    var state by mutableStateOf(State.DISCONNECTED)
        private set
    var url: String? = null
        private set
    var token: String? = null
        private set
    val localParticipant = LocalParticipant()

    suspend fun connect(url: String, token: String) {
        this.url = url
        this.token = token
        state = State.CONNECTED
    }

    fun disconnect() {
        state = State.DISCONNECTED
    }
}

class LocalParticipant {
    var isMicrophoneEnabled by mutableStateOf(false)
        private set
    var isCameraEnabled by mutableStateOf(false)
        private set

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean { isMicrophoneEnabled = enabled; return true }
    suspend fun setCameraEnabled(enabled: Boolean): Boolean { isCameraEnabled = enabled; return true }

    /** The sources this participant publishes. */
    fun publishing(): List<Track.Source> = listOfNotNull(Track.Source.CAMERA.takeIf { isCameraEnabled })
}
