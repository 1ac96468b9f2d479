@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class StageScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    jsonName = "nonCardPaymentMethodActionRequired",
    oneofName = "event",
    schemaIndex = 0,
  )
  @JvmField
  public val non_card_payment_method_action_required: Timer? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StageScope, StageScope.Builder>(ADAPTER, unknownFields) {
  init {
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.non_card_payment_method_action_required = non_card_payment_method_action_required
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StageScope) return false
    if (unknownFields != other.unknownFields) return false
    if (non_card_payment_method_action_required != other.non_card_payment_method_action_required) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (non_card_payment_method_action_required?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (non_card_payment_method_action_required != null) result += """non_card_payment_method_action_required=$non_card_payment_method_action_required"""
    return result.joinToString(prefix = "StageScope{", separator = ", ", postfix = "}")
  }

  public fun copy(non_card_payment_method_action_required: Timer? = this.non_card_payment_method_action_required, unknownFields: ByteString = this.unknownFields): StageScope = StageScope(non_card_payment_method_action_required, unknownFields)

  public class Builder : Message.Builder<StageScope, Builder>() {
    @JvmField
    public var non_card_payment_method_action_required: Timer? = null

    public fun non_card_payment_method_action_required(non_card_payment_method_action_required: Timer?): Builder {
      this.non_card_payment_method_action_required = non_card_payment_method_action_required
      return this
    }

    override fun build(): StageScope = StageScope(
      non_card_payment_method_action_required = non_card_payment_method_action_required,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StageScope> = object : ProtoAdapter<StageScope>(
      FieldEncoding.LENGTH_DELIMITED,
      StageScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/paymentcollection/payment_collection_health.proto"
    ) {
      override fun encodedSize(`value`: StageScope): Int {
        var size = value.unknownFields.size
        size += Timer.ADAPTER.encodedSizeWithTag(1, value.non_card_payment_method_action_required)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StageScope) {
        Timer.ADAPTER.encodeWithTag(writer, 1, value.non_card_payment_method_action_required)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: StageScope) {
        writer.writeBytes(value.unknownFields)
        Timer.ADAPTER.encodeWithTag(writer, 1, value.non_card_payment_method_action_required)
      }

      override fun decode(reader: ProtoReader): StageScope {
        var non_card_payment_method_action_required: Timer? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> run {
              non_card_payment_method_action_required = decodeMessageOrMerge(Timer.ADAPTER, reader, non_card_payment_method_action_required)
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return StageScope(
          non_card_payment_method_action_required = non_card_payment_method_action_required,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: StageScope): StageScope = value.copy(
        non_card_payment_method_action_required = value.non_card_payment_method_action_required?.let(Timer.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): StageScope = Builder().apply(body).build()
  }
}
