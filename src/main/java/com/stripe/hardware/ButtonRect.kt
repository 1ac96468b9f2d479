package com.stripe.hardware

/** A keypad button's place on the screen, in pixels. */
data class ButtonRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
