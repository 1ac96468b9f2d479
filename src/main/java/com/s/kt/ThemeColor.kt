package com.s.kt

/**
 * A colour of a [ComponentTheme]'s palette. The themed views' enum attributes (`stripe_*ThemeColor`) name one by its
 * position.
 */
enum class ThemeColor {
  Base1,
  Base3,
  Base7,
  Base8,
  Primary,
  Disabled,
  LightestBase
}
