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

public class PaymentCollectionDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.StageScope#ADAPTER",
    oneofName = "scope",
    schemaIndex = 0,
  )
  @JvmField
  public val stage: StageScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentCollectionDomain, PaymentCollectionDomain.Builder>(ADAPTER, unknownFields) {
  init {
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.stage = stage
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentCollectionDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (stage != other.stage) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (stage?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (stage != null) result += """stage=$stage"""
    return result.joinToString(prefix = "PaymentCollectionDomain{", separator = ", ", postfix = "}")
  }

  public fun copy(stage: StageScope? = this.stage, unknownFields: ByteString = this.unknownFields): PaymentCollectionDomain = PaymentCollectionDomain(stage, unknownFields)

  public class Builder : Message.Builder<PaymentCollectionDomain, Builder>() {
    @JvmField
    public var stage: StageScope? = null

    public fun stage(stage: StageScope?): Builder {
      this.stage = stage
      return this
    }

    override fun build(): PaymentCollectionDomain = PaymentCollectionDomain(
      stage = stage,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentCollectionDomain> =
        object : ProtoAdapter<PaymentCollectionDomain>(
      FieldEncoding.LENGTH_DELIMITED,
      PaymentCollectionDomain::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/paymentcollection/payment_collection_health.proto"
    ) {
      override fun encodedSize(`value`: PaymentCollectionDomain): Int {
        var size = value.unknownFields.size
        size += StageScope.ADAPTER.encodedSizeWithTag(1, value.stage)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PaymentCollectionDomain) {
        StageScope.ADAPTER.encodeWithTag(writer, 1, value.stage)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PaymentCollectionDomain) {
        writer.writeBytes(value.unknownFields)
        StageScope.ADAPTER.encodeWithTag(writer, 1, value.stage)
      }

      override fun decode(reader: ProtoReader): PaymentCollectionDomain {
        var stage: StageScope? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> run {
              stage = decodeMessageOrMerge(StageScope.ADAPTER, reader, stage)
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentCollectionDomain(
          stage = stage,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: PaymentCollectionDomain): PaymentCollectionDomain = value.copy(
        stage = value.stage?.let(StageScope.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): PaymentCollectionDomain = Builder().apply(body).build()
  }
}
