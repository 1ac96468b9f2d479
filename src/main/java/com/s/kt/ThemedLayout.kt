package com.s.kt

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * A view themed by a [ComponentTheme]: setting [componentTheme] applies it to the view and to the themed views inside
 * it; properties made by [themeColorProperty] and [themingProperty] apply the theme again when they change.
 */
abstract class ThemedLayout(context: Context, private val attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /** The theme last set, null before one is. */
  var componentTheme: ComponentTheme? = null
    set(value) {
      field = value
      if (value != null) {
        applyTheme(value)
        themeChildren(this, value)
      }
    }

  abstract fun applyTheme(theme: ComponentTheme)

  /** The attributes this view was inflated with. */
  protected fun attributes(): Attributes = Attributes(context, attrs)

  /** A theme colour set by attribute [index] of [styleable] (else [default]). */
  protected fun themeColorProperty(styleable: IntArray, index: Int, default: ThemeColor): ReadWriteProperty<Any?, ThemeColor> =
    themedProperty(attributes().styleableThemeColor(styleable, index) ?: default)

  /** A switch of some theming, starting at [default]. */
  protected fun themingProperty(default: Boolean): ReadWriteProperty<Any?, Boolean> = themedProperty(default)

  private fun <T> themedProperty(initial: T): ReadWriteProperty<Any?, T> =
    Delegates.observable(initial) { _, old, new ->
      if (old != new) {
        componentTheme?.let { applyTheme(it) }
      }
    }

  private fun themeChildren(group: ViewGroup, theme: ComponentTheme) {
    for (i in 0 until group.childCount) {
      when (val child = group.getChildAt(i)) {
        is ThemedLayout -> child.componentTheme = theme
        is ViewGroup -> themeChildren(child, theme)
      }
    }
  }

  /** Reads attributes of the view from its attribute set and the context's theme. */
  class Attributes(private val context: Context, private val attrs: AttributeSet?) {

    fun styleableThemeColor(styleable: IntArray, index: Int): ThemeColor? =
      styleableInt(styleable, index, default = -1).let { ThemeColor.entries.getOrNull(it) }

    fun styleableInt(styleable: IntArray, index: Int, default: Int): Int =
      read(styleable) { getInt(index, default) }

    fun booleanAttribute(attr: Int, default: Boolean): Boolean = read(intArrayOf(attr)) { getBoolean(0, default) }

    fun intAttribute(attr: Int, default: Int): Int = read(intArrayOf(attr)) { getInt(0, default) }

    fun textAttribute(attr: Int): CharSequence? = read(intArrayOf(attr)) { getText(0) }

    /** The resource the attribute names, 0 when none. */
    fun resourceIdAttribute(attr: Int): Int = read(intArrayOf(attr)) { getResourceId(0, 0) }

    private fun <T> read(styleable: IntArray, value: TypedArray.() -> T): T {
      val array = context.obtainStyledAttributes(attrs, styleable)
      try {
        return array.value()
      } finally {
        array.recycle()
      }
    }
  }
}
