package com.s.kt

/** A view state, on or off, as a state list entry matches it. */
sealed class ViewState(attr: Int, on: Boolean) {
  /** The state's entry in a state set: the state attribute, negated when the state is off. */
  val stateSpec: Int = if (on) attr else -attr

  sealed class Selected(on: Boolean) : ViewState(android.R.attr.state_selected, on) {
    data object On : Selected(true)
    data object Off : Selected(false)
  }

  sealed class Pressed(on: Boolean) : ViewState(android.R.attr.state_pressed, on) {
    data object On : Pressed(true)
    data object Off : Pressed(false)
  }

  sealed class Checked(on: Boolean) : ViewState(android.R.attr.state_checked, on) {
    data object On : Checked(true)
    data object Off : Checked(false)
  }

  sealed class Enabled(on: Boolean) : ViewState(android.R.attr.state_enabled, on) {
    data object On : Enabled(true)
    data object Off : Enabled(false)
  }
}
