/*
 * Exposes a check-circle glyph as a composable lambda taking a Color, so callers choose the tint
 * at each use and the size stays fixed at 24 dp.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Null contentDescription makes it decorative, so screen readers skip it.
 */
internal val checkCircleIcon: @Composable (Color) -> Unit = { tint ->
    Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
}
