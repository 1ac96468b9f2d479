/*
 * Wraps an optional DeviceInfo message as a proto3 request and converts it to and from protobuf
 * bytes through the companion ADAPTER. A null device_info means the field is absent: encodedSize,
 * both encoders and toString skip it, and hashCode counts it as 0. Decoding hands the nested bytes
 * to DeviceInfo.ADAPTER and keeps any other tags as unknownFields, which newBuilder and copy carry
 * over unchanged. Redaction recurses into the nested message rather than dropping it.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.model.common.DeviceInfo
import okio.ByteString

class InitializeForBootRequest(
  @WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InitializeForBootRequest, InitializeForBootRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_info = device_info
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InitializeForBootRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 marks it as not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown fields are not printed, so messages that differ only in them produce the same text.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "InitializeForBootRequest{", separator = ", ", postfix =
        "}")
  }

  fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): InitializeForBootRequest = InitializeForBootRequest(device_info,
      unknownFields)

  class Builder : Message.Builder<InitializeForBootRequest, Builder>() {
    @JvmField
    var device_info: DeviceInfo? = null

    fun device_info(device_info: DeviceInfo?) = apply {
      this.device_info = device_info
    }

    override fun build(): InitializeForBootRequest = InitializeForBootRequest(
      device_info = device_info,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InitializeForBootRequest> = object :
        ProtoAdapter<InitializeForBootRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      InitializeForBootRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootRequest", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      override fun encodedSize(value: InitializeForBootRequest): Int {
        var size = value.unknownFields.size
        // The size for tag 1 includes the key and the length prefix of the nested message, and
        // must match what encode writes.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: InitializeForBootRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, which leaves the
      // nested message ahead of them in the output, as in the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: InitializeForBootRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): InitializeForBootRequest {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later decode replaces the earlier one; the two
            // are not merged.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return InitializeForBootRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Keeps device_info but swaps in the copy returned by DeviceInfo.ADAPTER.redact, so its own
      // redacted fields are cleared; null stays null.
      override fun redact(value: InitializeForBootRequest): InitializeForBootRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): InitializeForBootRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
