// Stand-in for androidx.fragment.app.FragmentActivity (Google's Maven repository only): a plain framework Activity
// that also routes runtime-permission answers to the requests of the activity-result stand-ins.
package androidx.fragment.app

import android.app.Activity
import android.content.pm.PackageManager

open class FragmentActivity : Activity() {
    private val pending = HashMap<Int, (Boolean) -> Unit>()
    private var nextCode = 1

    internal fun requestPermission(permission: String, onResult: (Boolean) -> Unit) {
        val code = nextCode++
        pending[code] = onResult
        requestPermissions(arrayOf(permission), code)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pending.remove(requestCode)?.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }
}
