/*
 * Models a transaction holding an optional charge, a refund-permission flag and a client secret as
 * a Wire protobuf message. It provides an immutable class, a mutable Builder and an ADAPTER.
 * Values move from wire bytes through decode into the constructor, out through newBuilder or copy
 * for changes, and back through encode and encodedSize, which must agree field by field. The
 * client secret is treated as sensitive: toString masks it and redact clears it. Unknown fields
 * travel with every copy, so re-encoding keeps bytes this schema does not know.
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
import com.stripe.proto.model.rest.Charge
import okio.ByteString

public class Transaction(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.Charge#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val charge: Charge? = null,
  has_permission_to_refund: Boolean = false,
  client_secret: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Transaction,
    Transaction.Builder>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY makes false the default value that is not written; encode and encodedSize both
   * skip the flag when it is false.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasPermissionToRefund",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val has_permission_to_refund: Boolean = has_permission_to_refund

  /**
   * Without OMIT_IDENTITY this field is written whenever it holds a string, even an empty one;
   * redacted = true matches redact clearing it and toString hiding it.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "clientSecret",
    schemaIndex = 2,
    redacted = true,
  )
  public val client_secret: String? = client_secret

  /**
   * Copies all three fields plus the unknown fields, so building without changes gives an equal
   * message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charge = charge
    builder.has_permission_to_refund = has_permission_to_refund
    builder.client_secret = client_secret
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Transaction) return false
    // Every field and the unknown bytes must match; for example, the same charge with the flag
    // true versus false compares unequal.
    if (unknownFields != other.unknownFields) return false
    if (charge != other.charge) return false
    if (has_permission_to_refund != other.has_permission_to_refund) return false
    if (client_secret != other.client_secret) return false
    return true
  }

  public override fun hashCode(): Int {
    // Same caching as other messages: 0 means not yet computed, each field folds in as result * 37
    // + its hash, and null fields add 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + charge.hashCode()
      result = result * 37 + has_permission_to_refund.hashCode()
      result = result * 37 + client_secret.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (charge != null) result += """charge=$charge"""
    // The flag is always printed, even when false, while a null charge or secret is left out.
    result += """has_permission_to_refund=$has_permission_to_refund"""
    // Only the presence of a secret shows here; its value never reaches the string.
    if (client_secret != null) result += """client_secret=██"""
    return result.joinToString(prefix = "Transaction{", separator = ", ", postfix = "}")
  }

  public fun copy(
    charge: Charge? = this.charge,
    has_permission_to_refund: Boolean = this.has_permission_to_refund,
    client_secret: String? = this.client_secret,
    unknownFields: ByteString = this.unknownFields
  ): Transaction =
      Transaction(charge, has_permission_to_refund, client_secret, unknownFields)

  public class Builder : Message.Builder<Transaction, Builder>() {
    public var charge: Charge? = null

    public var has_permission_to_refund: Boolean = false

    public var client_secret: String? = null

    public fun charge(charge: Charge?): Builder = apply {
      this.charge = charge
    }

    public fun has_permission_to_refund(has_permission_to_refund: Boolean): Builder = apply {
      this.has_permission_to_refund = has_permission_to_refund
    }

    public fun client_secret(client_secret: String?): Builder = apply {
      this.client_secret = client_secret
    }

    // Builder defaults match the constructor defaults, so an untouched builder builds the same
    // message as Transaction().
    public override fun build(): Transaction = Transaction(
        charge = charge,
        has_permission_to_refund = has_permission_to_refund,
        client_secret = client_secret,
        unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Transaction> = object : ProtoAdapter<Transaction>(
      FieldEncoding.LENGTH_DELIMITED, 
      Transaction::class, 
      "type.googleapis.com/com.stripe.proto.api.sdk.Transaction", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-jack-rabbit/src/main/proto/com/stripe/terminal/proto/api/sdk/jack_rabbit_service.proto"
    ) {
      public override fun encodedSize(`value`: Transaction): Int {
        var size = value.unknownFields.size
        if (value.charge != null) size += Charge.ADAPTER.encodedSizeWithTag(1, value.charge)
        // Size and encode must skip exactly the same fields, or the length prefix written for this
        // message would not match its bytes.
        if (value.has_permission_to_refund) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_permission_to_refund)
        // The secret goes through STRING without a guard, both here and in encode, so a non-null
        // empty string still costs a tag and a zero length.
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.client_secret)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Transaction) {
        if (value.charge != null) Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
        if (value.has_permission_to_refund) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_secret)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encoder in reverse because this writer fills from the end; the output
      // still lists tags 1, 2 and 3 followed by the unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: Transaction) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.client_secret)
        if (value.has_permission_to_refund) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_permission_to_refund)
        if (value.charge != null) Charge.ADAPTER.encodeWithTag(writer, 1, value.charge)
      }

      public override fun decode(reader: ProtoReader): Transaction {
        var charge: Charge? = null
        // The locals start at the proto defaults, so a tag missing from the input leaves false or
        // null.
        var hasPermissionToRefund: Boolean = false
        var clientSecret: String? = null
        // Tags not handled here are kept as unknown fields, and a repeated tag keeps its last
        // value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> charge = Charge.ADAPTER.decode(reader)
            2 -> hasPermissionToRefund = ProtoAdapter.BOOL.decode(reader)
            3 -> clientSecret = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Transaction(
          charge = charge,
          has_permission_to_refund = hasPermissionToRefund,
          client_secret = clientSecret,
          unknownFields = unknownFields
        )
      }

      // Clears the secret, recursively redacts the charge through its adapter and drops unknown
      // fields; the refund flag is kept unchanged.
      public override fun redact(`value`: Transaction): Transaction = value.copy(
        charge = value.charge?.let(Charge.ADAPTER::redact),
        client_secret = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets callers write Transaction.build { charge = c; client_secret = s } instead of chaining
     * setters.
     */
    public fun build(body: Builder.() -> Unit): Transaction {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
