/*
 * Adapts UMoteMark to a tint-taking composable lambda, fixing its size at 24 dp.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val umoteMarkIcon: @Composable (Color) -> Unit = { tint ->
    UMoteMark(size = 24.dp, color = tint)
}
