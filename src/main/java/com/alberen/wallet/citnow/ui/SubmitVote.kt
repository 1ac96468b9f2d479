package com.alberen.wallet.citnow.ui

import androidx.compose.runtime.MutableState
import com.alberen.wallet.citnow.CitnowClient

/**
 * Submits the current score and reports the outcome in [status]; any failure counts as a rejected vote.
 */
suspend fun submitVote(
    client: CitnowClient,
    id: String,
    score: MutableState<Int>,
    status: MutableState<String>
) {
    // Thrown exceptions and a false reply both end up as false, so either one shows the failure
    // text.
    val result = runCatching { client.vote(id, score.value) }.getOrDefault(false)
    // The score is read again here, so the message shows its value at this moment.
    status.value = if (result) "Vote submitted: ${score.value}" else "Vote failed."
}
