@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.Suppress
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ComponentHealthResultCodes(
  override val `value`: Int,
) : WireEnum {
  COMPONENT_HEALTH_RESULT_UNSPECIFIED(0),
  COMPONENT_HEALTH_RESULT_SUCCESS(1),
  COMPONENT_HEALTH_RESULT_CANCELLED(2),
  COMPONENT_HEALTH_RESULT_TIMEOUT(3),
  COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR(4),
  COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ComponentHealthResultCodes> =
        object : EnumAdapter<ComponentHealthResultCodes>(
      ComponentHealthResultCodes::class,
      PROTO_3,
      ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): ComponentHealthResultCodes? = ComponentHealthResultCodes.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ComponentHealthResultCodes? = when (`value`) {
      0 -> COMPONENT_HEALTH_RESULT_UNSPECIFIED
      1 -> COMPONENT_HEALTH_RESULT_SUCCESS
      2 -> COMPONENT_HEALTH_RESULT_CANCELLED
      3 -> COMPONENT_HEALTH_RESULT_TIMEOUT
      4 -> COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
      5 -> COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
      else -> null
    }
  }
}
