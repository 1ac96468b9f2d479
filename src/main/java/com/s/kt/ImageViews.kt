package com.s.kt

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/** Tints the image with [tintColor] and fills the view's background with [backgroundColor]; null clears either. */
fun ImageView.applyThemeColors(tintColor: Int?, backgroundColor: Int?) {
  imageTintList = tintColor?.let { ColorStateList.valueOf(it) }
  background = backgroundColor?.let { ColorDrawable(it) }
}
