package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Display timeout on battery. Only the proto3 default is named by the code.
 */
enum class BatteryTimeout(
  override val `value`: Int,
) : WireEnum {
  BATTERY_TIMEOUT_UNSPECIFIED(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatteryTimeout> = object : EnumAdapter<BatteryTimeout>(
      BatteryTimeout::class, Syntax.PROTO_3, BATTERY_TIMEOUT_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): BatteryTimeout? = BatteryTimeout.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): BatteryTimeout? = when (value) {
      0 -> BATTERY_TIMEOUT_UNSPECIFIED
      else -> null
    }
  }
}
