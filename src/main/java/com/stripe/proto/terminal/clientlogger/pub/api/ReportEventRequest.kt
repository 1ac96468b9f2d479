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
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class ReportEventRequest(
  events: List<ProxyEventPb> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportEventRequest, ReportEventRequest.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  public val events: List<ProxyEventPb> = immutableCopyOf("events", events)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.events = events
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportEventRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (events != other.events) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + events.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (events.isNotEmpty()) result += """events=$events"""
    return result.joinToString(prefix = "ReportEventRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(events: List<ProxyEventPb> = this.events, unknownFields: ByteString = this.unknownFields): ReportEventRequest = ReportEventRequest(events, unknownFields)

  public class Builder : Message.Builder<ReportEventRequest, Builder>() {
    @JvmField
    public var events: List<ProxyEventPb> = emptyList()

    public fun events(events: List<ProxyEventPb>): Builder {
      checkElementsNotNull(events)
      this.events = events
      return this
    }

    override fun build(): ReportEventRequest = ReportEventRequest(
      events = events,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportEventRequest> =
        object : ProtoAdapter<ReportEventRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ReportEventRequest::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ReportEventRequest",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      override fun encodedSize(`value`: ReportEventRequest): Int {
        var size = value.unknownFields.size
        size += ProxyEventPb.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportEventRequest) {
        ProxyEventPb.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportEventRequest) {
        writer.writeBytes(value.unknownFields)
        ProxyEventPb.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
      }

      override fun decode(reader: ProtoReader): ReportEventRequest {
        val events = mutableListOf<ProxyEventPb>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> events.add(ProxyEventPb.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportEventRequest(
          events = events,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ReportEventRequest): ReportEventRequest = value.copy(
        events = value.events.redactElements(ProxyEventPb.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ReportEventRequest = Builder().apply(body).build()
  }
}
