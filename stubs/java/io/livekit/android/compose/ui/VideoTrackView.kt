// Stand-in for LiveKit's compose components' VideoTrackView (io.livekit: AARs only): with no video decoder here, a
// plain dark panel that names the track's source.
package io.livekit.android.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.livekit.android.compose.types.TrackReference

@Composable
fun VideoTrackView(trackReference: TrackReference, modifier: Modifier = Modifier) {
    Box(modifier.background(Color(0xFF263238)), contentAlignment = Alignment.Center) {
        Text("${trackReference.source.name.lowercase()} video", color = Color.White)
    }
}
