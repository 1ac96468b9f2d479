/*
 * Hosts the Compose app and passes it a pairing token read from a deep-link intent. The token is
 * Compose state, so a value set in onNewIntent recomposes MaateApp, and the app clears it through
 * onPairTokenConsumed.
 */
package com.alberen.wallet

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.ui.MaateApp

class MainActivity : FragmentActivity() {

    /** Mutable pair token extracted from the entry intent; updated on onNewIntent(). */
    private val pairToken = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pairToken.value = extractPair(intent)
        setContent {
            MaateApp(
                activity = this,
                pairToken = pairToken.value,
                onPairTokenConsumed = { pairToken.value = null }
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // An intent without a token leaves any pending token in place.
        extractPair(intent)?.let { pairToken.value = it }
    }

    private fun extractPair(intent: Intent?): String? {
        val data = intent?.data ?: return null
        // Either alberen://pair?pair=TOKEN or alberen:///TOKEN.
        val fromQuery = data.getQueryParameter("pair")
        // The query parameter wins when both forms are present.
        if (!fromQuery.isNullOrBlank()) return fromQuery
        // The path form is read only for the alberen scheme.
        if (data.scheme == "alberen") {
            val fromPath = data.lastPathSegment
            if (!fromPath.isNullOrBlank()) return fromPath
        }
        return null
    }
}
