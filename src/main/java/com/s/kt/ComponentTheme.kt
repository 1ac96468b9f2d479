package com.s.kt

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * The colours the themed views take: each [ThemeColor] of the palette as an ARGB colour (a colour not in [colors]
 * leaves the view's own), and the corner radius of state backgrounds.
 */
class ComponentTheme(
  private val colors: Map<ThemeColor, Int>,
  private val cornerRadius: Float = 0f
) {

  fun color(color: ThemeColor?): Int? = color?.let { colors[it] }

  fun colorStateList(color: ThemeColor): ColorStateList? = color(color)?.let { ColorStateList.valueOf(it) }

  /** One entry per state, in the map's order (the first entry matching a view's state wins). */
  fun stateColorList(states: Map<ViewState, ThemeColor>): ColorStateList? {
    val resolved = states.mapNotNull { (state, color) -> color(color)?.let { state to it } }
    if (resolved.isEmpty()) {
      return null
    }
    return ColorStateList(
        resolved.map { intArrayOf(it.first.stateSpec) }.toTypedArray(),
        resolved.map { it.second }.toIntArray()
    )
  }

  /**
   * A background per state, in the map's order: a shape of the state's colour with the state's corner radius
   * ([cornerRadii], else the theme's).
   */
  fun stateListDrawable(states: Map<ViewState, ThemeColor>, cornerRadii: Map<ViewState, Float>): StateListDrawable? {
    var added = false
    val drawable = StateListDrawable()
    states.forEach { (state, themeColor) ->
      val color = color(themeColor) ?: return@forEach
      drawable.addState(intArrayOf(state.stateSpec), GradientDrawable().apply {
        setColor(color)
        cornerRadius = cornerRadii[state] ?: this@ComponentTheme.cornerRadius
      })
      added = true
    }
    return drawable.takeIf { added }
  }
}
