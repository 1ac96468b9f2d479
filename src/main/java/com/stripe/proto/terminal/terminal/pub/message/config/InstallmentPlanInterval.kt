/*
 * Lists the installment payment intervals with their wire numbers and maps a number back to its
 * constant for the proto decoder.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The interval for installment plan payments
 */
@Suppress("DEPRECATION")
public enum class InstallmentPlanInterval(
  override val `value`: Int,
) : WireEnum {
  INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED(0),
  MONTH(1),
  ;

  public companion object {
    /**
     * UNSPECIFIED is passed as the identity value, which proto3 encoding leaves out of the output.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<InstallmentPlanInterval> = object :
        EnumAdapter<InstallmentPlanInterval>(
      InstallmentPlanInterval::class, Syntax.PROTO_3, INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): InstallmentPlanInterval? =
          InstallmentPlanInterval.fromValue(value)
    }

    /**
     * Returns null for any number other than 0 or 1. The enum adapter then throws
     * EnumConstantNotFoundException, which InstallmentPlan.decode catches.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): InstallmentPlanInterval? = when (value) {
      0 -> INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED
      1 -> MONTH
      else -> null
    }
  }
}
