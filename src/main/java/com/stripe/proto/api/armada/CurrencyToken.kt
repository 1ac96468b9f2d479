/*
 * Holds a currency code string and a card reader token string as an immutable proto3 message, and
 * converts it to and from protobuf bytes through the companion ADAPTER. Messages come from the
 * constructor, from copy, or from a Builder that newBuilder seeds from an existing instance; build
 * then takes a snapshot of the builder's fields and buffered unknown fields. The adapter writes
 * each string only when it is non-empty and passes unrecognized tags through unchanged as
 * unknownFields. Its redact blanks the token but keeps the currency.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CurrencyToken(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val currency: String = "",
  /**
   * Redacted: hidden in toString and cleared by redact.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    redacted = true,
    jsonName = "cardReaderToken",
    schemaIndex = 1
  )
  val card_reader_token: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CurrencyToken, CurrencyToken.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.currency = currency
    builder.card_reader_token = card_reader_token
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality covers both strings and the preserved unknown bytes, so two messages that differ only
   * in unrecognized fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyToken) return false
    if (unknownFields != other.unknownFields) return false
    if (currency != other.currency) return false
    if (card_reader_token != other.card_reader_token) return false
    return true
  }

  override fun hashCode(): Int {
    // The computed value is cached in the inherited hashCode field, where 0 means not yet
    // computed; a result that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + currency.hashCode()
      result = result * 37 + card_reader_token.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """currency=${sanitize(currency)}"""
    // The token is masked with a fixed marker whatever its value, even when empty, so toString
    // never exposes it.
    result += """card_reader_token=██"""
    return result.joinToString(prefix = "CurrencyToken{", separator = ", ", postfix = "}")
  }

  fun copy(
    currency: String = this.currency,
    card_reader_token: String = this.card_reader_token,
    unknownFields: ByteString = this.unknownFields
  ): CurrencyToken = CurrencyToken(currency, card_reader_token, unknownFields)

  class Builder : Message.Builder<CurrencyToken, Builder>() {
    @JvmField
    var currency: String = ""

    @JvmField
    var card_reader_token: String = ""

    fun currency(currency: String) = apply {
      this.currency = currency
    }

    fun card_reader_token(card_reader_token: String) = apply {
      this.card_reader_token = card_reader_token
    }

    override fun build(): CurrencyToken = CurrencyToken(
      currency = currency,
      card_reader_token = card_reader_token,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CurrencyToken> = object : ProtoAdapter<CurrencyToken>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyToken::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.CurrencyToken", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // Must equal the number of bytes that encode writes. Example: currency "usd" and an empty
      // token give 1 key byte, 1 length byte and 3 bytes, so 5 plus the unknown bytes.
      override fun encodedSize(value: CurrencyToken): Int {
        var size = value.unknownFields.size
        if (value.currency != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.currency)
        if (value.card_reader_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.card_reader_token)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CurrencyToken) {
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
        if (value.card_reader_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.card_reader_token)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run in the opposite order
      // to the forward encoder and yield the same layout: field 1, field 2, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: CurrencyToken) {
        writer.writeBytes(value.unknownFields)
        if (value.card_reader_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.card_reader_token)
        if (value.currency != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency)
      }

      override fun decode(reader: ProtoReader): CurrencyToken {
        var currency: String = ""
        var card_reader_token: String = ""
        // A repeated tag overwrites the earlier value, so the last occurrence wins; tags other
        // than 1 and 2 are collected and returned as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> currency = ProtoAdapter.STRING.decode(reader)
            2 -> card_reader_token = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrencyToken(
          currency = currency,
          card_reader_token = card_reader_token,
          unknownFields = unknownFields
        )
      }

      // Currency is kept, the token is reset to its empty default, and unknown fields are dropped
      // so nothing unrecognized survives redaction.
      override fun redact(value: CurrencyToken): CurrencyToken = value.copy(
        card_reader_token = "",
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin-style construction: the lambda sets fields on a fresh Builder, then build creates the
     * message.
     */
    fun build(body: Builder.() -> Unit): CurrencyToken {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
