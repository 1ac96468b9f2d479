// Stand-in for the LiveKit Android SDK's Track (io.livekit: AARs only): the track source names the app uses.
package io.livekit.android.room.track

abstract class Track {
    enum class Source { CAMERA }
}
