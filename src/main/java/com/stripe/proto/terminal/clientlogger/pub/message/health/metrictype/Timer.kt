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
 * Timer event of a health scope. No code reads or sets its fields, so it declares none; anything
 * received is kept as unknown fields.
 */
class Timer(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Timer, Timer.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Timer) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Timer{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Timer = Timer(unknownFields)

  class Builder : Message.Builder<Timer, Builder>() {
    override fun build(): Timer = Timer(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Timer> = object : ProtoAdapter<Timer>(
      FieldEncoding.LENGTH_DELIMITED,
      Timer::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.metrictype.Timer",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/metrictype/metric_type.proto"
    ) {
      override fun encodedSize(`value`: Timer): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Timer) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Timer) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Timer {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Timer(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: Timer): Timer = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): Timer = Builder().apply(body).build()
  }
}
