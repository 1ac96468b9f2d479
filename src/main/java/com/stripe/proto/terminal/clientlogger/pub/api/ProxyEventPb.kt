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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.Map
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import kotlin.lazy
import okio.ByteString

public class ProxyEventPb(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val name: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "timestampMs",
    schemaIndex = 1,
  )
  @JvmField
  public val timestamp_ms: Long = 0L,
  tags: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProxyEventPb, ProxyEventPb.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  @JvmField
  public val tags: Map<String, String> = immutableCopyOf("tags", tags)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.timestamp_ms = timestamp_ms
    builder.tags = tags
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProxyEventPb) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (timestamp_ms != other.timestamp_ms) return false
    if (tags != other.tags) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + timestamp_ms.hashCode()
      result = result * 37 + tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """timestamp_ms=$timestamp_ms"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    return result.joinToString(prefix = "ProxyEventPb{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: String = this.name,
    timestamp_ms: Long = this.timestamp_ms,
    tags: Map<String, String> = this.tags,
    unknownFields: ByteString = this.unknownFields,
  ): ProxyEventPb = ProxyEventPb(name, timestamp_ms, tags, unknownFields)

  public class Builder : Message.Builder<ProxyEventPb, Builder>() {
    @JvmField
    public var name: String = ""

    @JvmField
    public var timestamp_ms: Long = 0L

    @JvmField
    public var tags: Map<String, String> = emptyMap()

    public fun name(name: String): Builder {
      this.name = name
      return this
    }

    public fun timestamp_ms(timestamp_ms: Long): Builder {
      this.timestamp_ms = timestamp_ms
      return this
    }

    public fun tags(tags: Map<String, String>): Builder {
      this.tags = tags
      return this
    }

    override fun build(): ProxyEventPb = ProxyEventPb(
      name = name,
      timestamp_ms = timestamp_ms,
      tags = tags,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProxyEventPb> = object : ProtoAdapter<ProxyEventPb>(
      FieldEncoding.LENGTH_DELIMITED,
      ProxyEventPb::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ProxyEventPb",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      private val tagsAdapter: ProtoAdapter<Map<String, String>> by
          lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: ProxyEventPb): Int {
        var size = value.unknownFields.size
        if (value.name != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        }
        if (value.timestamp_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp_ms)
        }
        size += tagsAdapter.encodedSizeWithTag(3, value.tags)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ProxyEventPb) {
        if (value.name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp_ms)
        }
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ProxyEventPb) {
        writer.writeBytes(value.unknownFields)
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp_ms)
        }
        if (value.name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }
      }

      override fun decode(reader: ProtoReader): ProxyEventPb {
        var name: String = ""
        var timestamp_ms: Long = 0L
        val tags = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              2 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> timestamp_ms = ProtoAdapter.INT64.decode(reader)
            3 -> tags.putAll(tagsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ProxyEventPb(
          name = name,
          timestamp_ms = timestamp_ms,
          tags = tags,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ProxyEventPb): ProxyEventPb = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ProxyEventPb = Builder().apply(body).build()
  }
}
