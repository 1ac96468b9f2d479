@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.api

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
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

public class LogEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "timestampMs",
    schemaIndex = 0,
  )
  @JvmField
  public val timestamp_ms: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val tag: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LogEvent, LogEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.timestamp_ms = timestamp_ms
    builder.tag = tag
    builder.message = message
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp_ms != other.timestamp_ms) return false
    if (tag != other.tag) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp_ms.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp_ms=$timestamp_ms"""
    result += """tag=${sanitize(tag)}"""
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "LogEvent{", separator = ", ", postfix = "}")
  }

  public fun copy(
    timestamp_ms: Long = this.timestamp_ms,
    tag: String = this.tag,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields,
  ): LogEvent = LogEvent(timestamp_ms, tag, message, unknownFields)

  public class Builder : Message.Builder<LogEvent, Builder>() {
    @JvmField
    public var timestamp_ms: Long = 0L

    @JvmField
    public var tag: String = ""

    @JvmField
    public var message: String = ""

    public fun timestamp_ms(timestamp_ms: Long): Builder {
      this.timestamp_ms = timestamp_ms
      return this
    }

    public fun tag(tag: String): Builder {
      this.tag = tag
      return this
    }

    public fun message(message: String): Builder {
      this.message = message
      return this
    }

    override fun build(): LogEvent = LogEvent(
      timestamp_ms = timestamp_ms,
      tag = tag,
      message = message,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LogEvent> = object : ProtoAdapter<LogEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      LogEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.LogEvent",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      override fun encodedSize(`value`: LogEvent): Int {
        var size = value.unknownFields.size
        if (value.timestamp_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp_ms)
        }
        if (value.tag != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag)
        }
        if (value.message != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LogEvent) {
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp_ms)
        }
        if (value.tag != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
        }
        if (value.message != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        }
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LogEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.message != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        }
        if (value.tag != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
        }
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp_ms)
        }
      }

      override fun decode(reader: ProtoReader): LogEvent {
        var timestamp_ms: Long = 0L
        var tag: String = ""
        var message: String = ""
        val unknownFields = reader.forEachTag { tag_ ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag_) {
              1 -> {
                reader.readUnknownField(tag_)
                return@forEachTag Unit
              }
            }
          }
          when (tag_) {
            1 -> timestamp_ms = ProtoAdapter.INT64.decode(reader)
            2 -> tag = ProtoAdapter.STRING.decode(reader)
            3 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag_)
          }
        }
        return LogEvent(
          timestamp_ms = timestamp_ms,
          tag = tag,
          message = message,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: LogEvent): LogEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): LogEvent = Builder().apply(body).build()
  }
}
