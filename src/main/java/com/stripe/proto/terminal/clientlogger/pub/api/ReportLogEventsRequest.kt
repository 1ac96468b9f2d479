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

public class ReportLogEventsRequest(
  log_events: List<LogEvent> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportLogEventsRequest, ReportLogEventsRequest.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.api.LogEvent#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "logEvents",
    schemaIndex = 0,
  )
  @JvmField
  public val log_events: List<LogEvent> = immutableCopyOf("log_events", log_events)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.log_events = log_events
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportLogEventsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (log_events != other.log_events) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + log_events.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (log_events.isNotEmpty()) result += """log_events=$log_events"""
    return result.joinToString(prefix = "ReportLogEventsRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(log_events: List<LogEvent> = this.log_events, unknownFields: ByteString = this.unknownFields): ReportLogEventsRequest = ReportLogEventsRequest(log_events, unknownFields)

  public class Builder : Message.Builder<ReportLogEventsRequest, Builder>() {
    @JvmField
    public var log_events: List<LogEvent> = emptyList()

    public fun log_events(log_events: List<LogEvent>): Builder {
      checkElementsNotNull(log_events)
      this.log_events = log_events
      return this
    }

    override fun build(): ReportLogEventsRequest = ReportLogEventsRequest(
      log_events = log_events,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportLogEventsRequest> =
        object : ProtoAdapter<ReportLogEventsRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ReportLogEventsRequest::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ReportLogEventsRequest",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      override fun encodedSize(`value`: ReportLogEventsRequest): Int {
        var size = value.unknownFields.size
        size += LogEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.log_events)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportLogEventsRequest) {
        LogEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.log_events)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportLogEventsRequest) {
        writer.writeBytes(value.unknownFields)
        LogEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.log_events)
      }

      override fun decode(reader: ProtoReader): ReportLogEventsRequest {
        val log_events = mutableListOf<LogEvent>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> log_events.add(LogEvent.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportLogEventsRequest(
          log_events = log_events,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ReportLogEventsRequest): ReportLogEventsRequest = value.copy(
        log_events = value.log_events.redactElements(LogEvent.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ReportLogEventsRequest = Builder().apply(body).build()
  }
}
