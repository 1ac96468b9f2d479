/*
 * Wraps a material switch inflated into this layout and forwards the checked state, listeners and
 * enabled state to it. applyTheme tints the track by state and gives the thumb a single color.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.s.lb.SwitchBinding

class SwitchView(context: Context, attrs: AttributeSet?) : ThemedLayout(context, attrs) {
  private val switchView =
    SwitchBinding.inflate(LayoutInflater.from(context), this).materialSwitch

  init {
    // Reads android:enabled, defaulting to true; the overridden setEnabled below also dims the
    // inner switch.
    isEnabled = attributes().booleanAttribute(
        android.R.attr.enabled, default = true
    )
  }

  var isChecked: Boolean
    get() = switchView.isChecked
    set(value) {
      switchView.isChecked = value
    }

  fun setOnCheckChangeListener(onCheckChangedListener: CompoundButton.OnCheckedChangeListener?) {
    switchView.setOnCheckedChangeListener(onCheckChangedListener)
  }

  /**
   * Clicks are routed to the inner switch, not to this layout.
   */
  override fun setOnClickListener(onClickListener: View.OnClickListener?) {
    switchView.setOnClickListener(onClickListener)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    switchView.isEnabled = enabled
    // A disabled switch is drawn at half opacity.
    switchView.alpha = if (enabled) 1f else .5f
  }

  override fun applyTheme(theme: ComponentTheme) {
    // The track is Primary when checked and Disabled when not enabled; a null state list leaves
    // the track tint unchanged.
    theme.stateColorList(mapOf(ViewState.Checked.On to ThemeColor.Primary, ViewState.Enabled.Off to ThemeColor.Disabled))
      ?.let { stateList ->
      switchView.trackTintList = stateList
    }
    theme.colorStateList(ThemeColor.LightestBase)?.let { stateList ->
      switchView.thumbTintList = stateList
    }
  }

  private companion object
}
