// Stand-in for androidx.core's ImageViewCompat (Google's Maven repository only): the one member the code calls.
package androidx.core.widget

import android.content.res.ColorStateList
import android.widget.ImageView

object ImageViewCompat {
    /** The framework's own image tint (API 21+). */
    @JvmStatic
    fun setImageTintList(view: ImageView, tintList: ColorStateList?) {
        view.imageTintList = tintList
    }
}
