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

public enum class CardChoiceSelection(
  override val `value`: Int,
) : WireEnum {
  CARD_CHOICE_SELECTION_UNSPECIFIED(0),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION(1),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON(2),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN(3),
  CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION(4),
  CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION(5),
  CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CardChoiceSelection> =
        object : EnumAdapter<CardChoiceSelection>(
      CardChoiceSelection::class,
      PROTO_3,
      CardChoiceSelection.CARD_CHOICE_SELECTION_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): CardChoiceSelection? = CardChoiceSelection.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): CardChoiceSelection? = when (`value`) {
      0 -> CARD_CHOICE_SELECTION_UNSPECIFIED
      1 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PAYMENT_CONFIRMATION
      2 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_CHOICE_BUTTON
      3 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_PIN
      4 -> CARD_CHOICE_SELECTION_APPLICATION_SELECTED_VIA_MANUAL_SELECTION
      5 -> CARD_CHOICE_SELECTION_PAYMENT_CONFIRMATION
      6 -> CARD_CHOICE_SELECTION_TRANSACTION_COMPLETED
      else -> null
    }
  }
}
