package com.s.kt

import android.graphics.Color
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.s.kt.ListItemData.EndItem
import com.s.kt.ListItemData.Item
import com.s.kt.ListItemData.ItemLabel
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListItemViewTest {
    @Test
    fun rowShowsItsLabelAndToggleInTheThemesColours() {
        val view = ListItemView(RuntimeEnvironment.getApplication())
        view.componentTheme = ComponentTheme(mapOf(ThemeColor.Base8 to Color.BLACK, ThemeColor.Primary to Color.BLUE))
        view.item = Item(ItemLabel("Tipping"), endItem = EndItem.Toggle(checked = true))

        val title = view.findViewById<TextView>(R.id.title)
        val switch = view.findViewById<Switch>(R.id.material_switch)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Tipping", title.text.toString())
        assertEquals(Color.BLACK, title.currentTextColor)
        assertTrue(switch.isChecked)
        assertEquals(Color.BLUE, switch.trackTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))

        var changed: Pair<Item?, Boolean>? = null
        view.setItemClickListener(null, null) { item, checked -> changed = item to checked }
        switch.performClick()
        assertEquals(view.item to false, changed)

        // the same row rebound with a navigation end item shows no switch
        view.item = Item(ItemLabel("Tipping"), endItem = EndItem.Navigation())
        assertEquals(View.GONE, (switch.parent as View).visibility)
    }
}
