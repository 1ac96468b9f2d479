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

public class ReaderDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.FirmwareScope#ADAPTER",
    oneofName = "scope",
    schemaIndex = 0,
  )
  @JvmField
  public val firmware: FirmwareScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReaderDomain, ReaderDomain.Builder>(ADAPTER, unknownFields) {
  init {
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.firmware = firmware
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReaderDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (firmware != other.firmware) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (firmware?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (firmware != null) result += """firmware=$firmware"""
    return result.joinToString(prefix = "ReaderDomain{", separator = ", ", postfix = "}")
  }

  public fun copy(firmware: FirmwareScope? = this.firmware, unknownFields: ByteString = this.unknownFields): ReaderDomain = ReaderDomain(firmware, unknownFields)

  public class Builder : Message.Builder<ReaderDomain, Builder>() {
    @JvmField
    public var firmware: FirmwareScope? = null

    public fun firmware(firmware: FirmwareScope?): Builder {
      this.firmware = firmware
      return this
    }

    override fun build(): ReaderDomain = ReaderDomain(
      firmware = firmware,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReaderDomain> = object : ProtoAdapter<ReaderDomain>(
      FieldEncoding.LENGTH_DELIMITED,
      ReaderDomain::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/reader/reader_health.proto"
    ) {
      override fun encodedSize(`value`: ReaderDomain): Int {
        var size = value.unknownFields.size
        size += FirmwareScope.ADAPTER.encodedSizeWithTag(1, value.firmware)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReaderDomain) {
        FirmwareScope.ADAPTER.encodeWithTag(writer, 1, value.firmware)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReaderDomain) {
        writer.writeBytes(value.unknownFields)
        FirmwareScope.ADAPTER.encodeWithTag(writer, 1, value.firmware)
      }

      override fun decode(reader: ProtoReader): ReaderDomain {
        var firmware: FirmwareScope? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> run {
              firmware = decodeMessageOrMerge(FirmwareScope.ADAPTER, reader, firmware)
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return ReaderDomain(
          firmware = firmware,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ReaderDomain): ReaderDomain = value.copy(
        firmware = value.firmware?.let(FirmwareScope.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ReaderDomain = Builder().apply(body).build()
  }
}
