// Stand-in for Material Components' MaterialSwitch (Google's Maven repository only): the framework Switch, whose
// checked state, listeners and thumb and track tints are all the code uses.
package com.google.android.material.materialswitch

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

open class MaterialSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs)
