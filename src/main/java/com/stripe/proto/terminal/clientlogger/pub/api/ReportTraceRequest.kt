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

public class ReportTraceRequest(
  spans: List<ProxySpanPb> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportTraceRequest, ReportTraceRequest.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  public val spans: List<ProxySpanPb> = immutableCopyOf("spans", spans)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.spans = spans
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportTraceRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (spans != other.spans) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + spans.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (spans.isNotEmpty()) result += """spans=$spans"""
    return result.joinToString(prefix = "ReportTraceRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(spans: List<ProxySpanPb> = this.spans, unknownFields: ByteString = this.unknownFields): ReportTraceRequest = ReportTraceRequest(spans, unknownFields)

  public class Builder : Message.Builder<ReportTraceRequest, Builder>() {
    @JvmField
    public var spans: List<ProxySpanPb> = emptyList()

    public fun spans(spans: List<ProxySpanPb>): Builder {
      checkElementsNotNull(spans)
      this.spans = spans
      return this
    }

    override fun build(): ReportTraceRequest = ReportTraceRequest(
      spans = spans,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportTraceRequest> =
        object : ProtoAdapter<ReportTraceRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ReportTraceRequest::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ReportTraceRequest",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      override fun encodedSize(`value`: ReportTraceRequest): Int {
        var size = value.unknownFields.size
        size += ProxySpanPb.ADAPTER.asRepeated().encodedSizeWithTag(1, value.spans)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportTraceRequest) {
        ProxySpanPb.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.spans)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportTraceRequest) {
        writer.writeBytes(value.unknownFields)
        ProxySpanPb.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.spans)
      }

      override fun decode(reader: ProtoReader): ReportTraceRequest {
        val spans = mutableListOf<ProxySpanPb>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> spans.add(ProxySpanPb.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportTraceRequest(
          spans = spans,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ReportTraceRequest): ReportTraceRequest = value.copy(
        spans = value.spans.redactElements(ProxySpanPb.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ReportTraceRequest = Builder().apply(body).build()
  }
}
