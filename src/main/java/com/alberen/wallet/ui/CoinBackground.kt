/*
 * Draws a faint coin centered in the available space that spins about its vertical axis without
 * end, one full turn every 8 seconds. The infinite transition produces the angle, and each frame
 * that one angle both picks the front or back drawable and sets the graphics-layer rotation, so
 * the two always stay in step.
 */
package com.alberen.wallet.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.alberen.wallet.R

@Composable
fun CoinBackground(modifier: Modifier = Modifier, alpha: Float = 0.12f) {
    val density = LocalDensity.current.density
    val transition = rememberInfiniteTransition(label = "coin")
    val angle by transition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "coinAngle"
    )
    // Folds any angle, negatives included, into 0 up to 360; for example -30 becomes 330.
    val normalized = ((angle % 360f) + 360f) % 360f
    // The front shows in the first and last quarter turns, and the back shows from 90 to 270, e.g.
    // 180 picks the back. At those edge-on angles the image swap happens while the coin is
    // thinnest on screen.
    val facingFront = normalized < 90f || normalized > 270f
    val coinRes = if (facingFront) R.drawable.coin_front_web else R.drawable.coin_back_web

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = coinRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.82f)
                .alpha(alpha)
                .graphicsLayer {
                    rotationY = angle
                    // Camera distance is measured in pixels, so scaling it by density keeps the
                    // flip's perspective alike across screen densities.
                    cameraDistance = 8f * density
                },
            contentScale = ContentScale.Fit
        )
    }
}
