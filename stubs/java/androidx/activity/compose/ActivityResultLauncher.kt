// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult (Google's Maven repository only): a
// launcher that starts the contract's request on the composition's activity and calls the latest onResult.
package androidx.activity.compose

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val activity: FragmentActivity, private val contract: ActivityResultContract<I, O>, private val onResult: (O) -> Unit,
) {
    fun launch(input: I) = contract.start(activity, input, onResult)
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val activity = LocalContext.current as FragmentActivity
    val current = rememberUpdatedState(onResult)
    return remember { ManagedActivityResultLauncher(activity, contract) { current.value(it) } }
}
