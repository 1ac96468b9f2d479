// Stand-in for androidx.activity's result contracts (Google's Maven repository only): the permission request the
// code launches. A contract starts its request on the activity and hands the answer back.
package androidx.activity.result.contract

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/** What a launcher asks for ([I]) and what it gets back ([O]). */
abstract class ActivityResultContract<I, O> {
    internal abstract fun start(activity: FragmentActivity, input: I, onResult: (O) -> Unit)
}

class ActivityResultContracts {
    /** One runtime permission; the answer is whether it is granted (at once when it already is). */
    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun start(activity: FragmentActivity, input: String, onResult: (Boolean) -> Unit) {
            if (activity.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED) onResult(true)
            else activity.requestPermission(input, onResult)
        }
    }
}
