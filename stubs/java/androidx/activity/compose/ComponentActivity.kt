// Stand-in for androidx.activity.compose.setContent (Google's Maven repository only). The activity's content
// is composed headless in a desktop Compose ImageComposeScene, with LocalContext giving the activity; the scene's
// effects, recompositions and snapshot notices run on the activity's main thread, as a ComposeView's do. As a
// ComposeView composes once attached to its window, the scene composes when the host (the start's driver, the
// tests) first asks for it through composeScene(activity).
package androidx.activity.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.WeakHashMap

private val scenes = WeakHashMap<Activity, ImageComposeScene>()
private val unattached = WeakHashMap<Activity, @Composable () -> Unit>()

/** The scene's size: a 412 x 915 dp phone screen at density 2. */
private const val DENSITY = 2f

fun Activity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val wrapped: @Composable () -> Unit = { CompositionLocalProvider(LocalContext provides this) { content() } }
    scenes[this]?.setContent(wrapped) ?: unattached.put(this, wrapped)
}

fun composeScene(activity: Activity): ImageComposeScene? = scenes[activity]
    ?: unattached.remove(activity)?.let { content ->
        ImageComposeScene(824, 1830, Density(DENSITY), activity.mainExecutor.asCoroutineDispatcher()).also { scenes[activity] = it; it.setContent(content) }
    }
