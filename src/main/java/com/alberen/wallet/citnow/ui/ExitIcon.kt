/*
 * Wraps the exit-to-app glyph as a composable lambda that takes its tint and draws at a fixed 24
 * dp.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The AutoMirrored variant flips in right-to-left layouts, and screen readers skip it.
 */
internal val exitIcon: @Composable (Color) -> Unit = { tint ->
    Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
}
