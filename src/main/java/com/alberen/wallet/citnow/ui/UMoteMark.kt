package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The UMote mark, a plain placeholder: one solid disc of [size] in [color]. */
@Composable
internal fun UMoteMark(size: Dp, color: Color) {
    Box(Modifier.size(size).background(color, CircleShape))
}
