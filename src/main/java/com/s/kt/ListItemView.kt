/*
 * Shows one list row built from an Item: a title, a description placed above or below it, an
 * accessory icon or marker, and an end element that is navigation icons, text, a toggle or
 * nothing. Setting item rebinds the inflated layout through the companion's bind with the last
 * theme, and applyTheme stores the theme, sets the background and rebinds the current item. The
 * click and toggle listeners read item when they fire, so they always get the row's current item.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.stripe.cots.R
import com.s.lb.ItemBinding
import com.s.kt.ListItemData.EndItem
import com.s.kt.ListItemData.Icon
import com.s.kt.ListItemData.Item
import com.s.kt.ListItemData.ItemAccessory
import com.s.kt.ListItemData.ItemLabel
import com.s.kt.ListItemData.Placement

class ListItemView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ThemedLayout(context, attrs) {

  /** Last applied theme, used when a new item is set. */
  private var theme: ComponentTheme? = null

  // Null when the layout gives no background attribute, in which case applyTheme leaves this
  // view's background alone.
  private val backgroundTheme = attributes().styleableThemeColor(
      R.styleable.StripeListItem,
      R.styleable.StripeListItem_stripe_backgroundThemeColor
  )

  var item: Item? = null
    set(value) {
      // Setting an equal item does nothing, so the views keep their current state.
      if (field == value) {
        return
      }
      field = value
      // A null item only hides the row; its views keep the previous item's content.
      isVisible = value != null
      value?.let { bind(it, binding, theme) }
    }

  // Inflated with attachToRoot set to true, so the row's children are added to this layout.
  private val binding = ItemBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // The row stays hidden until a non-null item is set.
    isVisible = false
  }

  override fun applyTheme(theme: ComponentTheme) {
    this.theme = theme
    backgroundTheme?.let { theme.color(it) }?.let { this@ListItemView.setBackgroundColor(it) }
    // Rebinds so the current item picks up the colors of the new theme.
    item?.let { bind(it, binding, this.theme) }
  }

  /**
   * Sets the listeners of the row, of its end item and of its switch
   *
   * @param onRowClickListener called when the whole row is clicked, pass null to disable listener
   */
  fun setItemClickListener(
    onRowClickListener: ((Item?) -> Unit)?,
    onEndItemClickListener: ((Item?) -> Unit)?,
    onCheckedChangeListener: ((Item?, Boolean) -> Unit)?
  ) {
    // setOnClickListener makes the view clickable, so isClickable is set afterwards to turn it
    // back off when null clears the listener.
    binding.root.setOnClickListener(onRowClickListener?.let { View.OnClickListener { _ -> onRowClickListener(item) } })
    binding.root.isClickable = onRowClickListener != null

    binding.endItemContainer.setOnClickListener(
        onEndItemClickListener?.let { View.OnClickListener { _ -> onEndItemClickListener(item) } }
    )
    binding.endItemContainer.isClickable = onEndItemClickListener != null

    // CompoundButton calls this listener whenever the checked state changes, including when bind
    // sets isChecked for a Toggle end item.
    binding.switchView.setOnCheckChangeListener(
        onCheckedChangeListener?.let { callback ->
          CompoundButton.OnCheckedChangeListener { _, value -> callback(item, value) }
        }
    )
  }

  companion object {
    /**
     * The text appearance is applied before the theme color, so the theme's title color wins over
     * the appearance's color.
     */
    private fun bindRow(binding: ItemBinding, label: ItemLabel, theme: ComponentTheme?) {
      binding.title.apply {
        isVisible = label.title.isNotEmpty()
        text = label.title
        label.titleTextAppearance?.let { TextViewCompat.setTextAppearance(this, it) }
        theme?.color(label.titleColor)?.let { setTextColor(it) }
      }

      // Only one description view is used; for example, BELOW fills descriptionBelow and hides
      // descriptionAbove.
      val descriptionView = when (label.descriptionPlacement) {
        Placement.ABOVE -> {
          binding.descriptionAbove.apply {
            binding.descriptionBelow.isGone = true
          }
        }

        Placement.BELOW -> {
          binding.descriptionBelow.apply {
            binding.descriptionAbove.isGone = true
          }
        }
      }

      descriptionView.apply {
        // An empty description hides the chosen view, leaving both descriptions hidden.
        isVisible = label.description.isNotEmpty()
        text = label.description
        theme?.color(label.descriptionColor)
            ?.let { setTextColor(it) }
      }
    }

    /**
     * A null icon only hides the view and keeps its old image; otherwise the old tint is cleared
     * before the new drawable gets its theme colors.
     */
    private fun bindIcon(view: ImageView, icon: Icon?, theme: ComponentTheme?) {
      view.isVisible = icon != null
      icon?.run {
        ImageViewCompat.setImageTintList(view, null)
        view.setImageResource(icon.drawableRes)
        view.applyThemeColors(
            tintColor = theme?.color(icon.tintColor),
            backgroundColor = theme?.color(icon.backgroundColor)
        )
      }
    }

    /**
     * Writes every part of the row from item and theme, so it can be called again after either one
     * changes.
     */
    fun bind(item: Item, binding: ItemBinding, theme: ComponentTheme?) {
      // Without a resolvable item background color, the theme's state list background is used.
      item.backgroundColor
          ?.let { color -> theme?.color(color) }?.let { binding.root.setBackgroundColor(it) } ?: run {
        theme?.stateListDrawable(
            mapOf(
                ViewState.Selected.Off to ThemeColor.Base3,
                ViewState.Pressed.On to ThemeColor.Base1
            ),
            mapOf(ViewState.Pressed.On to 0f)
        )
            ?.let { binding.root.background = it }
      }

      bindRow(binding, item.label, theme)
      // Default end text color; a Text end item then overrides it with its own color.
      theme?.color(ThemeColor.Base8)?.let { binding.endText.setTextColor(it) }
      // Each branch sets both the icon and the marker, so at most one of them is shown and nothing
      // is left over from a previous item.
      when (item.accessory) {
        is ItemAccessory.IconAccessory -> {
          bindIcon(binding.accessoryIcon, (item.accessory as ItemAccessory.IconAccessory).icon, theme)
          binding.accessoryMarker.isVisible = false
        }

        is ItemAccessory.Marker -> {
          bindIcon(binding.accessoryIcon, null, theme)
          binding.accessoryMarker.isVisible = true
        }

        is ItemAccessory.None -> {
          bindIcon(binding.accessoryIcon, null, theme)
          binding.accessoryMarker.isVisible = false
        }
      }

      // Each branch sets the visibility of all three end views, so switching between end item
      // kinds leaves no stale view showing.
      when (item.endItem) {
        is EndItem.Navigation -> {
          binding.iconGroup.isVisible = true
          binding.endText.isVisible = false
          binding.switchView.isVisible = false
          if ((item.endItem as EndItem.Navigation).arrow != null) {
            bindIcon(binding.arrowIcon, (item.endItem as EndItem.Navigation).arrow, theme)
          } else {
            // With no arrow given, the default arrow drawable is shown, tinted Base7.
            ImageViewCompat.setImageTintList(binding.arrowIcon, theme?.colorStateList(ThemeColor.Base7))
            binding.arrowIcon.setImageResource(R.drawable.list_item_arrow)
          }
          bindIcon(binding.firstIcon, (item.endItem as EndItem.Navigation).firstIcon, theme)
          bindIcon(binding.secondIcon, (item.endItem as EndItem.Navigation).secondIcon, theme)
        }

        is EndItem.Text -> {
          binding.iconGroup.isVisible = false
          binding.switchView.isVisible = false
          binding.endText.isVisible = true
          binding.endText.text = (item.endItem as EndItem.Text).text
          (theme?.color((item.endItem as EndItem.Text).textColor))
              ?.let { binding.endText.setTextColor(it) }
        }

        is EndItem.None -> {
          binding.iconGroup.isVisible = false
          binding.endText.isVisible = false
          binding.switchView.isVisible = false
        }

        is EndItem.Toggle -> {
          binding.iconGroup.isVisible = false
          binding.endText.isVisible = false
          binding.switchView.isVisible = true
          binding.switchView.isChecked = (item.endItem as EndItem.Toggle).checked
        }
      }
    }
  }
}
