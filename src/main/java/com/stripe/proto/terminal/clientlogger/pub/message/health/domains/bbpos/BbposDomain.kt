@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos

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

public class BbposDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.ReaderScope#ADAPTER",
    declaredName = "reader",
    oneofName = "scope",
    schemaIndex = 0,
  )
  @JvmField
  public val reader_: ReaderScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BbposDomain, BbposDomain.Builder>(ADAPTER, unknownFields) {
  init {
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.reader_ = reader_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BbposDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (reader_ != other.reader_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (reader_?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (reader_ != null) result += """reader_=$reader_"""
    return result.joinToString(prefix = "BbposDomain{", separator = ", ", postfix = "}")
  }

  public fun copy(reader_: ReaderScope? = this.reader_, unknownFields: ByteString = this.unknownFields): BbposDomain = BbposDomain(reader_, unknownFields)

  public class Builder : Message.Builder<BbposDomain, Builder>() {
    @JvmField
    public var reader_: ReaderScope? = null

    public fun reader_(reader_: ReaderScope?): Builder {
      this.reader_ = reader_
      return this
    }

    override fun build(): BbposDomain = BbposDomain(
      reader_ = reader_,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BbposDomain> = object : ProtoAdapter<BbposDomain>(
      FieldEncoding.LENGTH_DELIMITED,
      BbposDomain::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/bbpos/bbpos_health.proto"
    ) {
      override fun encodedSize(`value`: BbposDomain): Int {
        var size = value.unknownFields.size
        size += ReaderScope.ADAPTER.encodedSizeWithTag(1, value.reader_)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BbposDomain) {
        ReaderScope.ADAPTER.encodeWithTag(writer, 1, value.reader_)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BbposDomain) {
        writer.writeBytes(value.unknownFields)
        ReaderScope.ADAPTER.encodeWithTag(writer, 1, value.reader_)
      }

      override fun decode(reader: ProtoReader): BbposDomain {
        var reader_: ReaderScope? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> run {
              reader_ = decodeMessageOrMerge(ReaderScope.ADAPTER, reader, reader_)
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return BbposDomain(
          reader_ = reader_,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: BbposDomain): BbposDomain = value.copy(
        reader_ = value.reader_?.let(ReaderScope.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): BbposDomain = Builder().apply(body).build()
  }
}
