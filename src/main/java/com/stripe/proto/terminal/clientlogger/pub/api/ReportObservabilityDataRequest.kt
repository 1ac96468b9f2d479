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
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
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

public class ReportObservabilityDataRequest(
  observability_data: List<ObservabilityData> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportObservabilityDataRequest, ReportObservabilityDataRequest.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "observabilityData",
    schemaIndex = 0,
  )
  @JvmField
  public val observability_data: List<ObservabilityData> =
      immutableCopyOf("observability_data", observability_data)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.observability_data = observability_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportObservabilityDataRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (observability_data != other.observability_data) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + observability_data.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (observability_data.isNotEmpty()) result += """observability_data=$observability_data"""
    return result.joinToString(prefix = "ReportObservabilityDataRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(observability_data: List<ObservabilityData> = this.observability_data, unknownFields: ByteString = this.unknownFields): ReportObservabilityDataRequest = ReportObservabilityDataRequest(observability_data, unknownFields)

  public class Builder : Message.Builder<ReportObservabilityDataRequest, Builder>() {
    @JvmField
    public var observability_data: List<ObservabilityData> = emptyList()

    public fun observability_data(observability_data: List<ObservabilityData>): Builder {
      checkElementsNotNull(observability_data)
      this.observability_data = observability_data
      return this
    }

    override fun build(): ReportObservabilityDataRequest = ReportObservabilityDataRequest(
      observability_data = observability_data,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportObservabilityDataRequest> =
        object : ProtoAdapter<ReportObservabilityDataRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ReportObservabilityDataRequest::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.api.ReportObservabilityDataRequest",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/api/client_logger.proto"
    ) {
      override fun encodedSize(`value`: ReportObservabilityDataRequest): Int {
        var size = value.unknownFields.size
        size += ObservabilityData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.observability_data)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportObservabilityDataRequest) {
        ObservabilityData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.observability_data)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportObservabilityDataRequest) {
        writer.writeBytes(value.unknownFields)
        ObservabilityData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.observability_data)
      }

      override fun decode(reader: ProtoReader): ReportObservabilityDataRequest {
        val observability_data = mutableListOf<ObservabilityData>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> observability_data.add(ObservabilityData.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportObservabilityDataRequest(
          observability_data = observability_data,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ReportObservabilityDataRequest): ReportObservabilityDataRequest = value.copy(
        observability_data = value.observability_data.redactElements(ObservabilityData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): ReportObservabilityDataRequest = Builder().apply(body).build()
  }
}
