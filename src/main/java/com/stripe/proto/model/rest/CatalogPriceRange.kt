/*
 * Holds a proto3 price range whose lower and upper bounds are optional CatalogAmount values, with
 * a Builder for step-by-step construction and an ADAPTER that sizes, encodes, decodes and redacts
 * it. Decoding reads tag 1 into min and tag 2 into max, keeps any other field as raw unknown
 * bytes, and builds an immutable instance. Encoding writes each present bound and then the unknown
 * bytes. The reverse-writer path writes the same pieces in the opposite order. Equality and the
 * cached hash both include the unknown bytes.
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
 * A price range with an optional lower and an optional upper bound.
 */
class CatalogPriceRange(
  min: CatalogAmount? = null,
  max: CatalogAmount? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CatalogPriceRange, CatalogPriceRange.Builder>(ADAPTER, unknownFields) {
  /**
   * Lower bound
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.CatalogAmount#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  /**
   * A null min means no lower bound, and the field is then left off the wire entirely.
   */
  @JvmField
  val min: CatalogAmount? = min

  /**
   * Upper bound
   */
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.model.rest.CatalogAmount#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  val max: CatalogAmount? = max

  /**
   * Copies both bounds and the unknown bytes, so building from an untouched builder gives an
   * instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.min = min
    builder.max = max
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CatalogPriceRange) return false
    // Unknown bytes count toward equality, so two ranges with equal bounds but different retained
    // unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (min != other.min) return false
    if (max != other.max) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An absent bound contributes 0, so the result is (unknown*37 + minHash)*37 + maxHash.
      result = result * 37 + (min?.hashCode() ?: 0)
      result = result * 37 + (max?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only present bounds are listed, so a range with no bounds prints CatalogPriceRange{}.
    if (min != null) result += """min=$min"""
    if (max != null) result += """max=$max"""
    return result.joinToString(prefix = "CatalogPriceRange{", separator = ", ", postfix = "}")
  }

  fun copy(
    min: CatalogAmount? = this.min,
    max: CatalogAmount? = this.max,
    unknownFields: ByteString = this.unknownFields,
  ): CatalogPriceRange = CatalogPriceRange(min, max, unknownFields)

  class Builder : Message.Builder<CatalogPriceRange, Builder>() {
    @JvmField
    var min: CatalogAmount? = null

    @JvmField
    var max: CatalogAmount? = null

    /**
     * Lower bound
     */
    fun min(min: CatalogAmount?): Builder {
      this.min = min
      return this
    }

    /**
     * Upper bound
     */
    fun max(max: CatalogAmount?): Builder {
      this.max = max
      return this
    }

    // buildUnknownFields returns the bytes gathered through addUnknownFields, such as those copied
    // in by newBuilder.
    public override fun build(): CatalogPriceRange = CatalogPriceRange(
      min = min,
      max = max,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CatalogPriceRange> = object : ProtoAdapter<CatalogPriceRange>(
      FieldEncoding.LENGTH_DELIMITED, 
      CatalogPriceRange::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.CatalogPriceRange", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Must match the bytes that encode writes: the unknown bytes plus each present bound with
      // its tag.
      override fun encodedSize(`value`: CatalogPriceRange): Int {
        var size = value.unknownFields.size
        if (value.min != null) size += CatalogAmount.ADAPTER.encodedSizeWithTag(1, value.min)
        if (value.max != null) size += CatalogAmount.ADAPTER.encodedSizeWithTag(2, value.max)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CatalogPriceRange) {
        if (value.min != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 1, value.min)
        if (value.max != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 2, value.max)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so writing unknown bytes, then max, then
      // min gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: CatalogPriceRange) {
        writer.writeBytes(value.unknownFields)
        if (value.max != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 2, value.max)
        if (value.min != null) CatalogAmount.ADAPTER.encodeWithTag(writer, 1, value.min)
      }

      override fun decode(reader: ProtoReader): CatalogPriceRange {
        var min: CatalogAmount? = null
        var max: CatalogAmount? = null
        // If a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> min = CatalogAmount.ADAPTER.decode(reader)
            2 -> max = CatalogAmount.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CatalogPriceRange(
          min = min,
          max = max,
          unknownFields = unknownFields
        )
      }

      // Redacts each present bound through CatalogAmount's adapter and drops all unknown bytes;
      // absent bounds stay null.
      override fun redact(`value`: CatalogPriceRange): CatalogPriceRange = value.copy(
        min = value.min?.let(CatalogAmount.ADAPTER::redact),
        max = value.max?.let(CatalogAmount.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * For example, build { min = a } gives a range with only a lower bound.
     */
    inline fun build(body: Builder.() -> Unit): CatalogPriceRange = Builder().apply(body).build()
  }
}
