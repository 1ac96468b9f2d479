/*
 * Models one page of a price listing as an immutable Wire protobuf message: a repeated list of
 * CatalogProduct entries, an optional has_more flag and an optional next_page string. The
 * companion ADAPTER computes sizes, encodes with either a forward or a reverse writer, decodes and
 * redacts, and it hands each list element to CatalogProduct.ADAPTER. Builders come from newBuilder
 * or the companion build function, and build() turns their fields back into a message. Tags
 * outside 1 to 3 are kept as unknownFields and carried through every copy, comparison and encode.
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
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * has_more and next_page use wrapper adapters, so null means absent, while false or an empty
 * string still count as set.
 */
public class ListPricesResponse(
  data_: List<CatalogProduct> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL_VALUE",
    jsonName = "hasMore",
    schemaIndex = 1,
  )
  public val has_more: Boolean? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "nextPage",
    schemaIndex = 2,
  )
  public val next_page: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListPricesResponse, ListPricesResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The list is declared in the class body, not in the constructor, because the constructor
   * argument goes through immutableCopyOf first. declaredName keeps the schema name data, while
   * the Kotlin name is data_.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.CatalogProduct#ADAPTER",
    declaredName = "data",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val data_: List<CatalogProduct> = immutableCopyOf("data_", data_)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    // The field is assigned directly here, which skips the null-element check that the data_
    // setter method performs.
    builder.data_ = data_
    builder.has_more = has_more
    builder.next_page = next_page
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListPricesResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (has_more != other.has_more) return false
    if (next_page != other.next_page) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + (has_more?.hashCode() ?: 0)
      result = result * 37 + (next_page?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted from the output, in the same way as null scalars.
    if (data_.isNotEmpty()) result += """data_=$data_"""
    if (has_more != null) result += """has_more=$has_more"""
    if (next_page != null) result += """next_page=$next_page"""
    return result.joinToString(prefix = "ListPricesResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    data_: List<CatalogProduct> = this.data_,
    has_more: Boolean? = this.has_more,
    next_page: String? = this.next_page,
    unknownFields: ByteString = this.unknownFields,
  ): ListPricesResponse = ListPricesResponse(data_, has_more, next_page, unknownFields)

  /**
   * The public fields can be set directly or through the chaining setters. Only data_() checks
   * list elements before storing.
   */
  public class Builder : Message.Builder<ListPricesResponse, Builder>() {
    @JvmField
    public var data_: List<CatalogProduct> = emptyList()

    @JvmField
    public var has_more: Boolean? = null

    @JvmField
    public var next_page: String? = null

    public fun data_(data_: List<CatalogProduct>): Builder {
      // Rejects a list that contains null entries before it is stored, so a null element never
      // reaches build().
      checkElementsNotNull(data_)
      this.data_ = data_
      return this
    }

    public fun has_more(has_more: Boolean?): Builder {
      this.has_more = has_more
      return this
    }

    public fun next_page(next_page: String?): Builder {
      this.next_page = next_page
      return this
    }

    public override fun build(): ListPricesResponse = ListPricesResponse(
      data_ = data_,
      has_more = has_more,
      next_page = next_page,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ListPricesResponse> = object :
        ProtoAdapter<ListPricesResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListPricesResponse::class, 
      "type.googleapis.com/com.stripe.proto.model.rest.ListPricesResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      public override fun encodedSize(`value`: ListPricesResponse): Int {
        var size = value.unknownFields.size
        // Each product is written as its own tag-1 record. An element whose encoded body is 10
        // bytes costs 1 key byte, 1 length byte and 10 body bytes, 12 in all, and an empty list
        // adds 0.
        size += CatalogProduct.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
        if (value.has_more != null) {
          size += ProtoAdapter.BOOL_VALUE.encodedSizeWithTag(2, value.has_more)
        }
        if (value.next_page != null) {
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.next_page)
        }
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ListPricesResponse) {
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
        if (value.has_more != null) {
          ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 2, value.has_more)
        }
        if (value.next_page != null) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.next_page)
        }
        writer.writeBytes(value.unknownFields)
      }

      // The fields are written in reverse order, 3, 2, 1, after the unknown bytes, because the
      // reverse writer prepends. The final bytes therefore read 1, 2, 3, then unknown, matching
      // the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ListPricesResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.next_page != null) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.next_page)
        }
        if (value.has_more != null) {
          ProtoAdapter.BOOL_VALUE.encodeWithTag(writer, 2, value.has_more)
        }
        CatalogProduct.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
      }

      public override fun decode(reader: ProtoReader): ListPricesResponse {
        // A mutable list collects elements as they arrive, and the constructor then stores its own
        // copy.
        val data_ = mutableListOf<CatalogProduct>()
        var has_more: Boolean? = null
        var next_page: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record appends one product in wire order, so products are never merged
            // or deduplicated. For tags 2 and 3, a later record replaces an earlier one.
            1 -> data_.add(CatalogProduct.ADAPTER.decode(reader))
            2 -> has_more = ProtoAdapter.BOOL_VALUE.decode(reader)
            3 -> next_page = ProtoAdapter.STRING_VALUE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListPricesResponse(
          data_ = data_,
          has_more = has_more,
          next_page = next_page,
          unknownFields = unknownFields
        )
      }

      // Each product is redacted by CatalogProduct.ADAPTER, the wrapped scalars go through their
      // own adapters' redact, and the unknown bytes are dropped.
      public override fun redact(`value`: ListPricesResponse): ListPricesResponse = value.copy(
        data_ = value.data_.redactElements(CatalogProduct.ADAPTER),
        has_more = value.has_more?.let(ProtoAdapter.BOOL_VALUE::redact),
        next_page = value.next_page?.let(ProtoAdapter.STRING_VALUE::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a new Builder and returns the finished message, for example build {
     * has_more = false; next_page = "p2" }.
     */
    public fun build(body: Builder.() -> Unit): ListPricesResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
