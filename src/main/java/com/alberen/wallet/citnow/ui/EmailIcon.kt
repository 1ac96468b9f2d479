/*
 * Holds an email glyph as a composable lambda whose Color argument becomes the tint, drawn at a
 * fixed 24 dp.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Screen readers skip it, since contentDescription is null.
 */
internal val emailIcon: @Composable (Color) -> Unit = { tint ->
    Icon(Icons.Filled.Email, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
}
