/*
 * Provides the menu glyph as a composable lambda that takes its tint and draws at a fixed 24 dp.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Null contentDescription leaves it decorative, ignored by screen readers.
 */
internal val menuIcon: @Composable (Color) -> Unit = { tint ->
    Icon(Icons.Filled.Menu, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
}
