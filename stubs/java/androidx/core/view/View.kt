// Stand-in for androidx.core's View extensions (core-ktx, Google's Maven repository only): the members the code calls.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/** True when the view is VISIBLE; setting it shows the view or makes it GONE. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** True when the view is GONE; setting it makes the view GONE or shows it. */
inline var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        visibility = if (value) View.GONE else View.VISIBLE
    }
