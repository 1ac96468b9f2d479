/*
 * Holds an optional integer amount and an optional currency string as a proto3 message, and turns
 * it into protobuf bytes and back through the ADAPTER in its companion. Instances are immutable,
 * so changes go through newBuilder or copy, and Builder.build creates a new instance. The adapter
 * writes tag 1, then tag 2, then any bytes it did not recognise. Decode reads them back and keeps
 * tags this class does not define, so decoding and then encoding again does not lose them. equals
 * and hashCode cover both fields and unknownFields, and toString covers the two fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields are nullable, and null means absent, so the field is skipped when encoding;
 * unknownFields carries the bytes of tags this class does not define.
 */
public class CatalogAmount(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 0)
        @JvmField
        public val amount: Long? = null,

        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1)
        @JvmField
        public val currency: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogAmount, CatalogAmount.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.amount = amount
        builder.currency = currency
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CatalogAmount) return false
        // Two messages with the same amount and currency but different unrecognised bytes are not
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        return true
    }

    public override fun hashCode(): Int {
        // hashCode is a cache in the Message base and 0 means not yet computed, so a hash that
        // really comes out as 0 is recomputed on every call but is still correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (amount?.hashCode() ?: 0)
            result = result * 37 + (currency?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so amount 500 with no currency prints
        // CatalogAmount{amount=500}, and an empty message prints CatalogAmount{}.
        if (amount != null) result += "amount=$amount"
        if (currency != null) result += "currency=${sanitize(currency)}"
        return result.joinToString(prefix = "CatalogAmount{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including its unknownFields.
     */
    public fun copy(
            amount: Long? = this.amount,
            currency: String? = this.currency,
            unknownFields: ByteString = this.unknownFields
    ): CatalogAmount = CatalogAmount(amount, currency, unknownFields)

    public class Builder : Message.Builder<CatalogAmount, Builder>() {
        @JvmField
        public var amount: Long? = null

        @JvmField
        public var currency: String? = null

        public fun amount(amount: Long?): Builder {
            this.amount = amount
            return this
        }

        public fun currency(currency: String?): Builder {
            this.currency = currency
            return this
        }

        // buildUnknownFields returns the bytes added through addUnknownFields, such as those
        // newBuilder carried over.
        public override fun build(): CatalogAmount = CatalogAmount(
                amount = amount,
                currency = currency,
                unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CatalogAmount> =
                object : ProtoAdapter<CatalogAmount>(FieldEncoding.LENGTH_DELIMITED,
                        CatalogAmount::class, "type.googleapis.com/com.stripe.proto.model.rest.CatalogAmount", Syntax.PROTO_3, null,
                        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto") {
                    public override fun encodedSize(value: CatalogAmount): Int {
                        // Example: amount 500 and currency "usd" with no unknown bytes cost 1+2
                        // bytes for tag 1 (the varint for 500 takes two bytes) and 1+1+3 bytes for
                        // tag 2, 8 in all; null fields add nothing.
                        var size = value.unknownFields.size
                        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
                        return size
                    }

                    public override fun encode(writer: ProtoWriter, value: CatalogAmount) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
                        writer.writeBytes(value.unknownFields)
                    }

                    // The reverse writer fills its buffer from the end, so writing the unknown
                    // bytes first and then the tags in descending order gives the same layout as
                    // the forward encode.
                    public override fun encode(writer: ReverseProtoWriter, value: CatalogAmount) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
                        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
                    }

                    public override fun decode(reader: ProtoReader): CatalogAmount {
                        var amount: Long? = null
                        var currency: String? = null
                        // forEachTag runs the block once for each tag and returns the bytes
                        // gathered by readUnknownField; if a tag appears twice, the later value
                        // replaces the earlier one.
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> amount = ProtoAdapter.INT64.decode(reader)
                                2 -> currency = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return CatalogAmount(
                                amount = amount,
                                currency = currency,
                                unknownFields = unknownFields
                        )
                    }

                    // Only the unrecognised bytes are dropped, and amount and currency are kept as
                    // they are.
                    public override fun redact(value: CatalogAmount): CatalogAmount = value.copy(
                            unknownFields = ByteString.EMPTY
                    )
                }

        private const val serialVersionUID: Long = 0L

        /**
         * Lets callers set Builder properties inside a lambda, as in build { amount = 500 }, and
         * returns the built message.
         */
        public fun build(body: Builder.() -> Unit): CatalogAmount = Builder().apply(body).build()
    }
}
