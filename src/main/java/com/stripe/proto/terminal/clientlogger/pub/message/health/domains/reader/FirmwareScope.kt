@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader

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

public class FirmwareScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    jsonName = "requestReaderInfo",
    oneofName = "event",
    schemaIndex = 0,
  )
  @JvmField
  public val request_reader_info: Timer? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FirmwareScope, FirmwareScope.Builder>(ADAPTER, unknownFields) {
  init {
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.request_reader_info = request_reader_info
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FirmwareScope) return false
    if (unknownFields != other.unknownFields) return false
    if (request_reader_info != other.request_reader_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (request_reader_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (request_reader_info != null) result += """request_reader_info=$request_reader_info"""
    return result.joinToString(prefix = "FirmwareScope{", separator = ", ", postfix = "}")
  }

  public fun copy(request_reader_info: Timer? = this.request_reader_info, unknownFields: ByteString = this.unknownFields): FirmwareScope = FirmwareScope(request_reader_info, unknownFields)

  public class Builder : Message.Builder<FirmwareScope, Builder>() {
    @JvmField
    public var request_reader_info: Timer? = null

    public fun request_reader_info(request_reader_info: Timer?): Builder {
      this.request_reader_info = request_reader_info
      return this
    }

    override fun build(): FirmwareScope = FirmwareScope(
      request_reader_info = request_reader_info,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FirmwareScope> = object : ProtoAdapter<FirmwareScope>(
      FieldEncoding.LENGTH_DELIMITED,
      FirmwareScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.FirmwareScope",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      override fun encodedSize(`value`: FirmwareScope): Int {
        var size = value.unknownFields.size
        size += Timer.ADAPTER.encodedSizeWithTag(1, value.request_reader_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FirmwareScope) {
        Timer.ADAPTER.encodeWithTag(writer, 1, value.request_reader_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FirmwareScope) {
        writer.writeBytes(value.unknownFields)
        Timer.ADAPTER.encodeWithTag(writer, 1, value.request_reader_info)
      }

      override fun decode(reader: ProtoReader): FirmwareScope {
        var request_reader_info: Timer? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> run {
              request_reader_info = decodeMessageOrMerge(Timer.ADAPTER, reader, request_reader_info)
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return FirmwareScope(
          request_reader_info = request_reader_info,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: FirmwareScope): FirmwareScope = value.copy(
        request_reader_info = value.request_reader_info?.let(Timer.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): FirmwareScope = Builder().apply(body).build()
  }
}
