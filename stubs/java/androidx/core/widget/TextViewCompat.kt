// Stand-in for androidx.core's TextViewCompat (Google's Maven repository only): the one member the code calls.
package androidx.core.widget

import android.widget.TextView

object TextViewCompat {
    /** The framework's own text appearance (API 23+). */
    @JvmStatic
    fun setTextAppearance(textView: TextView, resId: Int) {
        textView.setTextAppearance(resId)
    }
}
