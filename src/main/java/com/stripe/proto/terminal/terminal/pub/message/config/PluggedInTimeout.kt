package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Display timeout on external power. Only the proto3 default is named by the code.
 */
enum class PluggedInTimeout(
  override val `value`: Int,
) : WireEnum {
  PLUGGED_IN_TIMEOUT_UNSPECIFIED(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PluggedInTimeout> = object : EnumAdapter<PluggedInTimeout>(
      PluggedInTimeout::class, Syntax.PROTO_3, PLUGGED_IN_TIMEOUT_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): PluggedInTimeout? = PluggedInTimeout.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PluggedInTimeout? = when (value) {
      0 -> PLUGGED_IN_TIMEOUT_UNSPECIFIED
      else -> null
    }
  }
}
