/*
 * Renders a video call screen that joins a LiveKit room with the given URL and token, publishing
 * microphone and camera as soon as it connects. Inside the room scope it collects camera track
 * references and shows one full-size, with an optional small overlay, above a control bar. The mic
 * and camera buttons keep their own on/off flags in Compose state and push each change to the
 * local participant from a coroutine. The end-call button disconnects and then calls onLeave.
 */
package com.alberen.wallet.citnow.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.livekit.android.compose.local.RoomScope
import io.livekit.android.compose.state.rememberTracks
import io.livekit.android.compose.ui.VideoTrackView
import io.livekit.android.room.track.Track
import kotlinx.coroutines.launch

@Composable
fun LiveKitCall(
    wsUrl: String,
    token: String,
    modifier: Modifier = Modifier,
    onLeave: () -> Unit,
) {
    // The mic and camera setters are suspend calls, so the click handlers launch them in this
    // scope, which is tied to the composable's lifetime.
    val scope = rememberCoroutineScope()

    // client track state — nothing persisted
    var micEnabled by remember { mutableStateOf(true) }
    // Both flags start true to match audio = true and video = true below, so the first tap on
    // either button turns that device off.
    var camEnabled by remember { mutableStateOf(true) }

    RoomScope(
        url = wsUrl,
        token = token,
        audio = true,
        video = true,
        connect = true,
    ) { room ->
        // subscribe to the camera tracks (local + remote)
        val trackRefs = rememberTracks(
            sources = listOf(Track.Source.CAMERA),
        )

        Column(
            modifier = modifier.fillMaxSize().padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // ─── video area (main fullscreen, PiP in the corner) ────────────────
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Show the last camera track as main and the first as PiP.
                if (trackRefs.isEmpty()) {
                    // Shown whenever the camera track list is empty, so the box is never left
                    // blank.
                    Text(
                        "Connecting to the call...",
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // With two references [A, B], B fills the box. With one, that single track is
                    // the main view. Only the first and last entries are ever drawn.
                    val main = trackRefs.last()
                    VideoTrackView(main, Modifier.fillMaxSize())

                    if (trackRefs.size > 1) {
                        val pip = trackRefs.first()
                        // The overlay is 32% of the width left after 8dp padding on each side, and
                        // its height is that width divided by 0.66. For example, 100dp wide gives
                        // about 152dp tall.
                        VideoTrackView(
                            trackReference = pip,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(8.dp)
                                .fillMaxWidth(0.32f)
                                .aspectRatio(0.66f),
                        )
                    }
                }
            }

            // ─── control bar ────────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The flag flips before launching, so the coroutine receives the new value. Muting
                // turns true into false and disables the microphone, and the label reads the same
                // flag.
                OutlinedButton(
                    onClick = {
                        micEnabled = !micEnabled
                        scope.launch { room.localParticipant.setMicrophoneEnabled(micEnabled) }
                    },
                    modifier = Modifier.weight(1f),
                ) { Text(if (micEnabled) "Mute" else "Unmute") }

                OutlinedButton(
                    onClick = {
                        camEnabled = !camEnabled
                        scope.launch { room.localParticipant.setCameraEnabled(camEnabled) }
                    },
                    modifier = Modifier.weight(1f),
                ) { Text(if (camEnabled) "Camera off" else "Camera on") }

                // The room is disconnected first, and only then is control handed back to the
                // caller through onLeave.
                Button(
                    onClick = {
                        room.disconnect()
                        onLeave()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                    ),
                    modifier = Modifier.weight(1f),
                ) { Text("End call") }
            }
        }
    }
}

// Content of the call's "Leave" button.
internal val leaveButtonContent: @Composable RowScope.() -> Unit = {
    Text("Leave")
}
