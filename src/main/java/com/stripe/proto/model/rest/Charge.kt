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
 * Charge carried by api.sdk.Transaction. No code reads or sets its fields, so it declares none;
 * anything received is kept as unknown fields.
 */
class Charge(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Charge, Charge.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Charge) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Charge{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Charge = Charge(unknownFields)

  class Builder : Message.Builder<Charge, Builder>() {
    override fun build(): Charge = Charge(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Charge> = object : ProtoAdapter<Charge>(
      FieldEncoding.LENGTH_DELIMITED,
      Charge::class,
      "type.googleapis.com/com.stripe.proto.model.rest.Charge",
      Syntax.PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(`value`: Charge): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Charge) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Charge) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Charge {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Charge(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: Charge): Charge = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): Charge = Builder().apply(body).build()
  }
}
