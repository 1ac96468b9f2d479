/*
 * Holds one optional 64-bit tax total as an immutable Wire protobuf message and converts it to and
 * from the proto3 binary format. Instances come from the constructor, from copy, or from a Builder
 * obtained through newBuilder or the companion build function. The companion ADAPTER does all
 * sizing, encoding, decoding and redaction. Tags the decoder does not recognise are kept as raw
 * unknownFields bytes, carried through newBuilder, copy and equality, and written out again after
 * the known field.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * total_tax_amount uses the Int64Value wrapper adapter, so null means the field is absent; any
 * non-null value, including 0, passes the null checks below and is encoded.
 */
public class LineItemTax(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64_VALUE",
    jsonName = "totalTaxAmount",
    schemaIndex = 0,
  )
  public val total_tax_amount: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LineItemTax, LineItemTax.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.total_tax_amount = total_tax_amount
    // Copying the unknown bytes into the builder lets a decode, newBuilder, build round trip keep
    // tags this class does not model.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LineItemTax) return false
    // Unknown bytes take part in equality, so two messages with the same total but different
    // unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (total_tax_amount != other.total_tax_amount) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
    // example, with empty unknown fields hashing to h and a total of 5, the result is h * 37 + 5.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (total_tax_amount?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null total is left out, so an empty message prints as LineItemTax{}.
    if (total_tax_amount != null) result += """total_tax_amount=$total_tax_amount"""
    return result.joinToString(prefix = "LineItemTax{", separator = ", ", postfix = "}")
  }

  public fun copy(total_tax_amount: Long? = this.total_tax_amount, unknownFields: ByteString =
      this.unknownFields): LineItemTax = LineItemTax(total_tax_amount, unknownFields)

  public class Builder : Message.Builder<LineItemTax, Builder>() {
    @JvmField
    public var total_tax_amount: Long? = null

    public fun total_tax_amount(total_tax_amount: Long?): Builder {
      this.total_tax_amount = total_tax_amount
      return this
    }

    public override fun build(): LineItemTax = LineItemTax(total_tax_amount, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LineItemTax> = object : ProtoAdapter<LineItemTax>(
      FieldEncoding.LENGTH_DELIMITED, 
      LineItemTax::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.LineItemTax", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      public override fun encodedSize(`value`: LineItemTax): Int {
        var size = value.unknownFields.size
        if (value.total_tax_amount != null) {
          size += ProtoAdapter.INT64_VALUE.encodedSizeWithTag(1, value.total_tax_amount)
        }
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LineItemTax) {
        if (value.total_tax_amount != null) {
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.total_tax_amount)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so the unknown bytes written first here
      // end up after the known field, the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: LineItemTax) {
        writer.writeBytes(value.unknownFields)
        if (value.total_tax_amount != null) {
          ProtoAdapter.INT64_VALUE.encodeWithTag(writer, 1, value.total_tax_amount)
        }
      }

      public override fun decode(reader: ProtoReader): LineItemTax {
        var total_tax_amount: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode overwrites the last, so the final
            // occurrence wins.
            1 -> total_tax_amount = ProtoAdapter.INT64_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LineItemTax(
          total_tax_amount = total_tax_amount,
          unknownFields = unknownFields
        )
      }

      // Redaction always discards the unknown bytes, because their content cannot be inspected
      // field by field.
      public override fun redact(`value`: LineItemTax): LineItemTax = value.copy(
        total_tax_amount = value.total_tax_amount?.let(ProtoAdapter.INT64_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers write build { total_tax_amount = 5L } instead of creating and finishing a
     * Builder by hand.
     */
    public fun build(body: Builder.() -> Unit): LineItemTax {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
