/*
 * Wraps one optional nested price message as a Wire protobuf message. It has an immutable value
 * class, a mutable Builder, and an ADAPTER that encodes, decodes and redacts it. Decoding walks
 * the tags and builds the class directly. newBuilder and copy carry both the price and any unknown
 * fields, so re-encoding keeps bytes this schema does not define. The cached hash code is kept in
 * state inherited from Message.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class TerminalPrice(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.TerminalPrice#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val price: com.stripe.proto.model.rest.TerminalPrice? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TerminalPrice,
    TerminalPrice.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds a Builder with the current price and the retained unknown fields, so calling build() on
   * an unchanged builder yields an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.price = price
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalPrice) return false
    // Unknown fields take part in equality, so two messages with the same price but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (price != other.price) return false
    return true
  }

  public override fun hashCode(): Int {
    // Reuses the hash cached in the inherited field, where 0 means not yet computed; a message
    // whose hash really is 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null price contributes 0 through Kotlin's nullable hashCode, so an empty message hashes
      // to the hash of its unknown fields times 37.
      result = result * 37 + price.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An absent price prints as TerminalPrice{}.
    if (price != null) result += """price=$price"""
    return result.joinToString(prefix = "TerminalPrice{", separator = ", ", postfix = "}")
  }

  public fun copy(price: com.stripe.proto.model.rest.TerminalPrice? = this.price,
                  unknownFields: ByteString = this.unknownFields): TerminalPrice =
      TerminalPrice(price, unknownFields)

  public class Builder : Message.Builder<TerminalPrice, Builder>() {
    public var price: com.stripe.proto.model.rest.TerminalPrice? = null

    public fun price(price: com.stripe.proto.model.rest.TerminalPrice?): Builder = apply {
      this.price = price
    }

    // Unknown fields collected through addUnknownFields on this builder are attached to the built
    // message.
    public override fun build(): TerminalPrice = TerminalPrice(price, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TerminalPrice> = object : ProtoAdapter<TerminalPrice>(
      FieldEncoding.LENGTH_DELIMITED, 
      TerminalPrice::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.TerminalPrice", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      public override fun encodedSize(`value`: TerminalPrice): Int {
        var size = value.unknownFields.size
        // A null price is left out entirely, so an empty message's size is just the length of its
        // unknown-field bytes.
        if (value.price != null) size += com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodedSizeWithTag(1, value.price)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TerminalPrice) {
        if (value.price != null) com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodeWithTag(writer, 1, value.price)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order:
      // writing unknown fields first here places them after tag 1 in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: TerminalPrice) {
        writer.writeBytes(value.unknownFields)
        if (value.price != null) com.stripe.proto.model.rest.TerminalPrice.ADAPTER.encodeWithTag(writer, 1, value.price)
      }

      public override fun decode(reader: ProtoReader): TerminalPrice {
        var price: com.stripe.proto.model.rest.TerminalPrice? = null
        // forEachTag returns the bytes of every tag not handled here, which readUnknownField keeps
        // for re-encoding; if tag 1 appears more than once, the last decoded value replaces
        // earlier ones.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> price = com.stripe.proto.model.rest.TerminalPrice.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TerminalPrice(
          price = price,
          unknownFields = unknownFields
        )
      }

      // Recurses into the nested price through its own adapter and drops unknown fields, since
      // nothing here can tell what they contain.
      public override fun redact(`value`: TerminalPrice): TerminalPrice =
          value.copy(price = value.price?.let(com.stripe.proto.model.rest.TerminalPrice.ADAPTER::redact), unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body against a fresh Builder, e.g. build { price = p }, then builds the message.
     */
    public fun build(body: Builder.() -> Unit): TerminalPrice {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
