@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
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

public class ObservabilityData(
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
    jsonName = "eventName",
    schemaIndex = 1,
  )
  @JvmField
  public val event_name: String = "",
  tags: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 10,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent#ADAPTER",
    jsonName = "posConnectivityEvent",
    oneofName = "event",
    schemaIndex = 3,
  )
  @JvmField
  public val pos_connectivity_event: PosConnectivityEvent? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric#ADAPTER",
    jsonName = "healthMetric",
    oneofName = "event",
    schemaIndex = 4,
  )
  @JvmField
  public val health_metric: HealthMetric? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObservabilityData, ObservabilityData.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  @JvmField
  public val tags: Map<String, String> = immutableCopyOf("tags", tags)

  init {
    require(countNonNull(pos_connectivity_event, health_metric) <= 1) {
      "At most one of pos_connectivity_event, health_metric may be non-null"
    }
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.timestamp_ms = timestamp_ms
    builder.event_name = event_name
    builder.tags = tags
    builder.pos_connectivity_event = pos_connectivity_event
    builder.health_metric = health_metric
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ObservabilityData) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp_ms != other.timestamp_ms) return false
    if (event_name != other.event_name) return false
    if (tags != other.tags) return false
    if (pos_connectivity_event != other.pos_connectivity_event) return false
    if (health_metric != other.health_metric) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp_ms.hashCode()
      result = result * 37 + event_name.hashCode()
      result = result * 37 + tags.hashCode()
      result = result * 37 + (pos_connectivity_event?.hashCode() ?: 0)
      result = result * 37 + (health_metric?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp_ms=$timestamp_ms"""
    result += """event_name=${sanitize(event_name)}"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    if (pos_connectivity_event != null) result += """pos_connectivity_event=$pos_connectivity_event"""
    if (health_metric != null) result += """health_metric=$health_metric"""
    return result.joinToString(prefix = "ObservabilityData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    timestamp_ms: Long = this.timestamp_ms,
    event_name: String = this.event_name,
    tags: Map<String, String> = this.tags,
    pos_connectivity_event: PosConnectivityEvent? = this.pos_connectivity_event,
    health_metric: HealthMetric? = this.health_metric,
    unknownFields: ByteString = this.unknownFields,
  ): ObservabilityData = ObservabilityData(timestamp_ms, event_name, tags, pos_connectivity_event, health_metric, unknownFields)

  public class Builder : Message.Builder<ObservabilityData, Builder>() {
    @JvmField
    public var timestamp_ms: Long = 0L

    @JvmField
    public var event_name: String = ""

    @JvmField
    public var tags: Map<String, String> = emptyMap()

    @JvmField
    public var pos_connectivity_event: PosConnectivityEvent? = null

    @JvmField
    public var health_metric: HealthMetric? = null

    public fun timestamp_ms(timestamp_ms: Long): Builder {
      this.timestamp_ms = timestamp_ms
      return this
    }

    public fun event_name(event_name: String): Builder {
      this.event_name = event_name
      return this
    }

    public fun tags(tags: Map<String, String>): Builder {
      this.tags = tags
      return this
    }

    public fun pos_connectivity_event(pos_connectivity_event: PosConnectivityEvent?): Builder {
      this.pos_connectivity_event = pos_connectivity_event
      this.health_metric = null
      return this
    }

    public fun health_metric(health_metric: HealthMetric?): Builder {
      this.health_metric = health_metric
      this.pos_connectivity_event = null
      return this
    }

    override fun build(): ObservabilityData = ObservabilityData(
      timestamp_ms = timestamp_ms,
      event_name = event_name,
      tags = tags,
      pos_connectivity_event = pos_connectivity_event,
      health_metric = health_metric,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ObservabilityData> = object : ProtoAdapter<ObservabilityData>(
      FieldEncoding.LENGTH_DELIMITED,
      ObservabilityData::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.ObservabilityData",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/observability_data.proto"
    ) {
      private val tagsAdapter: ProtoAdapter<Map<String, String>> by
          lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: ObservabilityData): Int {
        var size = value.unknownFields.size
        if (value.timestamp_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp_ms)
        }
        if (value.event_name != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_name)
        }
        size += tagsAdapter.encodedSizeWithTag(3, value.tags)
        size += PosConnectivityEvent.ADAPTER.encodedSizeWithTag(10, value.pos_connectivity_event)
        size += HealthMetric.ADAPTER.encodedSizeWithTag(11, value.health_metric)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ObservabilityData) {
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp_ms)
        }
        if (value.event_name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        }
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        PosConnectivityEvent.ADAPTER.encodeWithTag(writer, 10, value.pos_connectivity_event)
        HealthMetric.ADAPTER.encodeWithTag(writer, 11, value.health_metric)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ObservabilityData) {
        writer.writeBytes(value.unknownFields)
        HealthMetric.ADAPTER.encodeWithTag(writer, 11, value.health_metric)
        PosConnectivityEvent.ADAPTER.encodeWithTag(writer, 10, value.pos_connectivity_event)
        tagsAdapter.encodeWithTag(writer, 3, value.tags)
        if (value.event_name != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_name)
        }
        if (value.timestamp_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp_ms)
        }
      }

      override fun decode(reader: ProtoReader): ObservabilityData {
        var timestamp_ms: Long = 0L
        var event_name: String = ""
        val tags = mutableMapOf<String, String>()
        var pos_connectivity_event: PosConnectivityEvent? = null
        var health_metric: HealthMetric? = null
        var event_tag: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              1 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> timestamp_ms = ProtoAdapter.INT64.decode(reader)
            2 -> event_name = ProtoAdapter.STRING.decode(reader)
            3 -> tags.putAll(tagsAdapter.decode(reader))
            10 -> run {
              if (event_tag != 10) {
                pos_connectivity_event = null
              }
              pos_connectivity_event = decodeMessageOrMerge(PosConnectivityEvent.ADAPTER, reader, pos_connectivity_event)
              event_tag = 10
            }

            11 -> run {
              if (event_tag != 11) {
                health_metric = null
              }
              health_metric = decodeMessageOrMerge(HealthMetric.ADAPTER, reader, health_metric)
              event_tag = 11
            }

            else -> reader.readUnknownField(tag)
          }
        }
        return ObservabilityData(
          timestamp_ms = timestamp_ms,
          event_name = event_name,
          tags = tags,
          pos_connectivity_event = if (event_tag == 10) pos_connectivity_event else null,
          health_metric = if (event_tag == 11) health_metric else null,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ObservabilityData): ObservabilityData = value.copy(
        pos_connectivity_event = value.pos_connectivity_event?.let(PosConnectivityEvent.ADAPTER::redact),
        health_metric = value.health_metric?.let(HealthMetric.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ObservabilityData = Builder().apply(body).build()
  }
}
