// Stand-in for androidx.core's ContextCompat (Google's Maven repository only): the one member the code calls.
package androidx.core.content

import android.content.Context

object ContextCompat {
    /** The framework's own check (API 23+): PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
