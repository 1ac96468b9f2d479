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

public class ProxySpanPb(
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
    jsonName = "startTimeMs",
    schemaIndex = 1,
  )
  @JvmField
  public val start_time_ms: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "durationMs",
    schemaIndex = 2,
  )
  @JvmField
  public val duration_ms: Long = 0L,
  tags: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProxySpanPb, ProxySpanPb.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  @JvmField
  public val tags: Map<String, String> = immutableCopyOf("tags", tags)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.name = name
    builder.start_time_ms = start_time_ms
    builder.duration_ms = duration_ms
    builder.tags = tags
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProxySpanPb) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (start_time_ms != other.start_time_ms) return false
    if (duration_ms != other.duration_ms) return false
    if (tags != other.tags) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + start_time_ms.hashCode()
      result = result * 37 + duration_ms.hashCode()
      result = result * 37 + tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """start_time_ms=$start_time_ms"""
    result += """duration_ms=$duration_ms"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    return result.joinToString(prefix = "ProxySpanPb{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: String = this.name,
    start_time_ms: Long = this.start_time_ms,
    duration_ms: Long = this.duration_ms,
    tags: Map<String, String> = this.tags,
    unknownFields: ByteString = this.unknownFields,
  ): ProxySpanPb = ProxySpanPb(name, start_time_ms, duration_ms, tags, unknownFields)

  public class Builder : Message.Builder<ProxySpanPb, Builder>() {
    @JvmField
    public var name: String = ""

    @JvmField
    public var start_time_ms: Long = 0L

    @JvmField
    public var duration_ms: Long = 0L

    @JvmField
    public var tags: Map<String, String> = emptyMap()

    public fun name(name: String): Builder {
      this.name = name
      return this
    }

    public fun start_time_ms(start_time_ms: Long): Builder {
      this.start_time_ms = start_time_ms
      return this
    }

    public fun duration_ms(duration_ms: Long): Builder {
      this.duration_ms = duration_ms
      return this
    }

    public fun tags(tags: Map<String, String>): Builder {
      this.tags = tags
      return this
    }

    override fun build(): ProxySpanPb = ProxySpanPb(
      name = name,
      start_time_ms = start_time_ms,
      duration_ms = duration_ms,
      tags = tags,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProxySpanPb> = object : ProtoAdapter<ProxySpanPb>(
      FieldEncoding.LENGTH_DELIMITED,
      ProxySpanPb::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ProxySpanPb",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      private val tagsAdapter: ProtoAdapter<Map<String, String>> by
          lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: ProxySpanPb): Int {
        var size = value.unknownFields.size
        if (value.name != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        }
        if (value.start_time_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_time_ms)
        }
        if (value.duration_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.duration_ms)
        }
        size += tagsAdapter.encodedSizeWithTag(4, value.tags)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ProxySpanPb) {
        if (value.name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }
        if (value.start_time_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time_ms)
        }
        if (value.duration_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        }
        tagsAdapter.encodeWithTag(writer, 4, value.tags)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ProxySpanPb) {
        writer.writeBytes(value.unknownFields)
        tagsAdapter.encodeWithTag(writer, 4, value.tags)
        if (value.duration_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
        }
        if (value.start_time_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time_ms)
        }
        if (value.name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }
      }

      override fun decode(reader: ProtoReader): ProxySpanPb {
        var name: String = ""
        var start_time_ms: Long = 0L
        var duration_ms: Long = 0L
        val tags = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              2, 3 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> start_time_ms = ProtoAdapter.INT64.decode(reader)
            3 -> duration_ms = ProtoAdapter.INT64.decode(reader)
            4 -> tags.putAll(tagsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ProxySpanPb(
          name = name,
          start_time_ms = start_time_ms,
          duration_ms = duration_ms,
          tags = tags,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ProxySpanPb): ProxySpanPb = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ProxySpanPb = Builder().apply(body).build()
  }
}
