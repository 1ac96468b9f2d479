package com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Counter event of a health scope. No code reads or sets its fields, so it declares none; anything
 * received is kept as unknown fields.
 */
class Counter(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Counter, Counter.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Counter) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Counter{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Counter = Counter(unknownFields)

  class Builder : Message.Builder<Counter, Builder>() {
    override fun build(): Counter = Counter(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Counter> = object : ProtoAdapter<Counter>(
      FieldEncoding.LENGTH_DELIMITED,
      Counter::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.metrictype.Counter",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/metrictype/metric_type.proto"
    ) {
      override fun encodedSize(`value`: Counter): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Counter) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Counter) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Counter {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Counter(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: Counter): Counter = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): Counter = Builder().apply(body).build()
  }
}
