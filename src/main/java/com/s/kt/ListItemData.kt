package com.s.kt

/** What a [ListItemView] shows. */
object ListItemData {

  data class Item(
    val label: ItemLabel,
    val accessory: ItemAccessory = ItemAccessory.None,
    val endItem: EndItem = EndItem.None,
    /** The row's colour; null for the theme's state background. */
    val backgroundColor: ThemeColor? = null
  )

  data class ItemLabel(
    val title: CharSequence,
    val description: CharSequence = "",
    val descriptionPlacement: Placement = Placement.BELOW,
    val titleTextAppearance: Int? = null,
    val titleColor: ThemeColor = ThemeColor.Base8,
    val descriptionColor: ThemeColor = ThemeColor.Base7
  )

  /** Where the description goes: above or below the title. */
  enum class Placement { ABOVE, BELOW }

  data class Icon(
    val drawableRes: Int,
    val tintColor: ThemeColor? = null,
    val backgroundColor: ThemeColor? = null
  )

  /** What the row shows before its label. */
  sealed class ItemAccessory {
    data class IconAccessory(val icon: Icon) : ItemAccessory()
    data object Marker : ItemAccessory()
    data object None : ItemAccessory()
  }

  /** What the row shows after its label. */
  sealed class EndItem {
    /** Up to two icons and an arrow (the theme's arrow when [arrow] is null). */
    data class Navigation(val firstIcon: Icon? = null, val secondIcon: Icon? = null, val arrow: Icon? = null) : EndItem()
    data class Text(val text: CharSequence, val textColor: ThemeColor = ThemeColor.Base8) : EndItem()
    data class Toggle(val checked: Boolean) : EndItem()
    data object None : EndItem()
  }
}
