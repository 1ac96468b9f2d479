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
 * Element of ListPricesResponse.data_. No code reads or sets its fields, so it declares none;
 * anything received is kept as unknown fields.
 */
class CatalogProduct(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogProduct, CatalogProduct.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CatalogProduct) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "CatalogProduct{}"

  fun copy(unknownFields: ByteString = this.unknownFields): CatalogProduct = CatalogProduct(unknownFields)

  class Builder : Message.Builder<CatalogProduct, Builder>() {
    override fun build(): CatalogProduct = CatalogProduct(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CatalogProduct> = object : ProtoAdapter<CatalogProduct>(
      FieldEncoding.LENGTH_DELIMITED,
      CatalogProduct::class,
      "type.googleapis.com/com.stripe.proto.model.rest.CatalogProduct",
      Syntax.PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      override fun encodedSize(`value`: CatalogProduct): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CatalogProduct) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CatalogProduct) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CatalogProduct {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CatalogProduct(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: CatalogProduct): CatalogProduct = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): CatalogProduct = Builder().apply(body).build()
  }
}
