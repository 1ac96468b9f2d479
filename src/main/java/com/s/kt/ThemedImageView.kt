/*
 * Wraps an inner ImageView and reads its src, contentDescription, scaleType and
 * importantForAccessibility from the XML attributes. applyTheme resolves a foreground and a
 * background theme color and stores them. updateImageColors then applies them, and
 * setImageResource runs it again so a new image keeps those colors. Either channel can be switched
 * off with its allow flag, which passes null for it.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.s.lb.ImageViewBinding
import com.stripe.cots.R

class ThemedImageView @JvmOverloads constructor(
  context: Context, attr: AttributeSet? = null
) : ThemedLayout(context, attr) {

  /**
   * Null until applyTheme runs, so images set before theming get null colors.
   */
  private var foregroundColor: Int? = null
  private var backgroundColor: Int? = null

  private val binding = ImageViewBinding.inflate(LayoutInflater.from(context), this)
  private val imageView = binding.image
  private val contentDescriptionText = attributes().textAttribute(android.R.attr.contentDescription)

  var foregroundThemeColor: ThemeColor by themeColorProperty(
      R.styleable.StripeImageView,
      R.styleable.StripeImageView_stripe_foregroundThemeColor,
      ThemeColor.Base7
  )

  var backgroundThemeColor: ThemeColor by themeColorProperty(
      R.styleable.StripeImageView,
      R.styleable.StripeImageView_stripe_backgroundThemeColor,
      ThemeColor.Base3
  )

  var allowForegroundTheming: Boolean by themingProperty(true)
  var allowBackgroundTheming: Boolean by themingProperty(true)

  init {
    // The outer layout is hidden from accessibility; the inner image carries it, with a default of
    // YES.
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

    imageView.importantForAccessibility = attributes().styleableInt(
      R.styleable.StripeImageView,
      R.styleable.StripeImageView_android_importantForAccessibility,
      default = IMPORTANT_FOR_ACCESSIBILITY_YES
    )

    setImageResource(attributes().resourceIdAttribute(android.R.attr.src))
    // This goes through the overridden setContentDescription and so waits for a layout;
    // onFinishInflate also sets it directly.
    contentDescription = contentDescriptionText
    // -1 marks a missing attribute. Otherwise the XML integer is used as the index into
    // ScaleType.entries, whose order matches the attribute's values.
    attributes().intAttribute(
        android.R.attr.scaleType,
        default = -1
    ).takeIf { it != -1 }?.let {
      imageView.scaleType = ImageView.ScaleType.entries[it]
    }

  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    imageView.contentDescription = contentDescriptionText
  }

  fun setImageResource(imageResId: Int) {
    imageView.setImageResource(imageResId)
    updateImageColors()
  }

  override fun setContentDescription(contentDescription: CharSequence?) {
    // Each call adds a one-shot listener that sets the inner image's description at the next
    // layout and then removes itself. super is not called, so this outer view never gets a
    // description.
    addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int
          ) {
            view.removeOnLayoutChangeListener(this)
            imageView.contentDescription = contentDescription
          }
        }
    )
  }

  override fun applyTheme(theme: ComponentTheme) {
    foregroundColor = theme.color(foregroundThemeColor)
    backgroundColor = theme.color(backgroundThemeColor)
    updateImageColors()
  }

  private fun updateImageColors() {
    imageView.applyThemeColors(
        tintColor = foregroundColor.takeIf { allowForegroundTheming },
        backgroundColor = backgroundColor.takeIf { allowBackgroundTheming }
    )
  }

  private companion object
}
