/*
 * Effect cleanup that, on disposal, disconnects whichever socket the state holds at that moment,
 * skipping null.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowSocket

class SocketDisposeEffect(private val socketState: MutableState<CitnowSocket?>) : DisposableEffectResult { override fun dispose() { socketState.value?.disconnect() } }
