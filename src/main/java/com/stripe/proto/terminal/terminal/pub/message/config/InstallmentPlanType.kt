/*
 * Lists the installment plan types with their wire numbers and maps a number back to its constant
 * for the proto decoder.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The installment plan types
 */
@Suppress("DEPRECATION")
public enum class InstallmentPlanType(
  override val `value`: Int,
) : WireEnum {
  INSTALLMENT_PLAN_TYPE_UNSPECIFIED(0),
  FIXED_COUNT(1),
  BONUS(2),
  REVOLVING(3),
  ;

  public companion object {
    /**
     * UNSPECIFIED is the identity value, so InstallmentPlan never writes a type field that holds
     * it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<InstallmentPlanType> = object :
        EnumAdapter<InstallmentPlanType>(
      InstallmentPlanType::class, Syntax.PROTO_3, INSTALLMENT_PLAN_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): InstallmentPlanType? =
          InstallmentPlanType.fromValue(value)
    }

    /**
     * Numbers outside 0–3 give null. The adapter turns that into EnumConstantNotFoundException,
     * and InstallmentPlan.decode keeps the raw number as an unknown field.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): InstallmentPlanType? = when (value) {
      0 -> INSTALLMENT_PLAN_TYPE_UNSPECIFIED
      1 -> FIXED_COUNT
      2 -> BONUS
      3 -> REVOLVING
      else -> null
    }
  }
}
