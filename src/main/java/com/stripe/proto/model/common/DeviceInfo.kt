package com.stripe.proto.model.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Device description sent with InitializeForBootRequest. No code reads or sets its fields, so it
 * declares none; anything received is kept as unknown fields.
 */
class DeviceInfo(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeviceInfo, DeviceInfo.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceInfo) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "DeviceInfo{}"

  fun copy(unknownFields: ByteString = this.unknownFields): DeviceInfo = DeviceInfo(unknownFields)

  class Builder : Message.Builder<DeviceInfo, Builder>() {
    override fun build(): DeviceInfo = DeviceInfo(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      DeviceInfo::class,
      "type.googleapis.com/com.stripe.proto.model.common.DeviceInfo",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/model/common/device_info.proto"
    ) {
      override fun encodedSize(`value`: DeviceInfo): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeviceInfo) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeviceInfo) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeviceInfo {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeviceInfo(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: DeviceInfo): DeviceInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): DeviceInfo = Builder().apply(body).build()
  }
}
