package com.alberen.wallet

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(link: String): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Suppress("UNCHECKED_CAST")
    private fun pending(activity: MainActivity): String? =
        (MainActivity::class.java.getDeclaredField("pairToken").apply { isAccessible = true }.get(activity) as MutableState<String?>).value

    @Test
    fun deepLinkTokenReachesTheShellAndIsConsumed() {
        val controller = launch("alberen://pair?pair=T1").setup()
        assertEquals("T1", pending(controller.get()))
        val texts = UiDriver(controller.get()).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Wallet", "Holdings", "Contacts", "Identity", "CITNOW", "Shop", "Merchant", "Settings")))
        assertNull(pending(controller.get()))
    }

    @Test
    fun pathFormGivesTheToken() {
        assertEquals("T2", pending(launch("alberen:///T2").create().get()))
    }

    @Test
    fun laterIntentWithoutTokenKeepsThePendingOne() {
        val controller = launch("alberen://home").create()
        assertNull(pending(controller.get()))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alberen://pair?pair=T3")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alberen://pair")))
        assertEquals("T3", pending(controller.get()))
    }
}
