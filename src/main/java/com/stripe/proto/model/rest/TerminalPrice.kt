package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * REST price carried by api.sdk.TerminalPrice. No code reads or sets its fields, so it declares
 * none; anything received is kept as unknown fields.
 */
class TerminalPrice(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TerminalPrice, TerminalPrice.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalPrice) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "TerminalPrice{}"

  fun copy(unknownFields: ByteString = this.unknownFields): TerminalPrice = TerminalPrice(unknownFields)

  class Builder : Message.Builder<TerminalPrice, Builder>() {
    override fun build(): TerminalPrice = TerminalPrice(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TerminalPrice> = object : ProtoAdapter<TerminalPrice>(
      FieldEncoding.LENGTH_DELIMITED,
      TerminalPrice::class,
      "type.googleapis.com/com.stripe.proto.model.rest.TerminalPrice",
      Syntax.PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(`value`: TerminalPrice): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TerminalPrice) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TerminalPrice) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TerminalPrice {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TerminalPrice(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: TerminalPrice): TerminalPrice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): TerminalPrice = Builder().apply(body).build()
  }
}
