/*
 * A protobuf message built on the Wire runtime that carries at most one of two scope variants, a
 * DiscreteScope under tag 1 or a StageScope under tag 2, both in the oneof named scope. Instances
 * are immutable, and the init check keeps the oneof rule for every way of making one. The Builder
 * setters clear the other variant so that build passes that check. The companion ADAPTER sizes,
 * writes, reads and redacts the message by handing each set variant to that variant's own adapter,
 * and it carries tags it does not recognise through as unknownFields.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import okio.ByteString

class GiftCardDomain(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope#ADAPTER",
        oneofName = "scope",
        schemaIndex = 0
    )
    val discrete: DiscreteScope? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope#ADAPTER",
        oneofName = "scope",
        schemaIndex = 1
    )
    val stage: StageScope? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftCardDomain, GiftCardDomain.Builder>(ADAPTER, unknownFields) {
    init {
        // Every path runs through this check: the constructor, copy, Builder.build and
        // ADAPTER.decode. Decode assigns each variable as its tag appears, so input that holds
        // both tag 1 and tag 2 arrives here with both set and throws IllegalArgumentException.
        require(countNonNull(discrete, stage) <= 1) { "At most one of discrete, stage may be non-null" }
    }

    /**
     * Copies the unknown fields along with the two scopes, so newBuilder().build() gives back a
     * message equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.discrete = discrete
        builder.stage = stage
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GiftCardDomain) return false
        // Unknown fields take part in equality, so two messages with the same scope but different
        // preserved bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (discrete != other.discrete) return false
        if (stage != other.stage) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means it has not been computed
        // yet; a hash that really is 0 gets recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (discrete?.hashCode() ?: 0)
            result = result * 37 + (stage?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unset variants are left out, so an empty message prints as GiftCardDomain{}.
        if (discrete != null) result += """discrete=$discrete"""
        if (stage != null) result += """stage=$stage"""
        return result.joinToString(prefix = "GiftCardDomain{", separator = ", ", postfix = "}")
    }

    /**
     * Goes through the constructor, so copy(stage = s) on a message whose discrete is set throws
     * unless discrete = null is passed as well.
     */
    fun copy(
        discrete: DiscreteScope? = this.discrete,
        stage: StageScope? = this.stage,
        unknownFields: ByteString = this.unknownFields
    ): GiftCardDomain = GiftCardDomain(discrete, stage, unknownFields)

    class Builder : Message.Builder<GiftCardDomain, Builder>() {
        @JvmField
        var discrete: DiscreteScope? = null

        @JvmField
        var stage: StageScope? = null

        // Clears stage so that at most one variant stays set; passing null clears both.
        fun discrete(discrete: DiscreteScope?): Builder {
            this.discrete = discrete
            this.stage = null
            return this
        }

        fun stage(stage: StageScope?): Builder {
            this.stage = stage
            this.discrete = null
            return this
        }

        // The @JvmField vars can also be assigned directly, which skips the clearing done by the
        // setters; if both end up non-null, this call throws.
        override fun build(): GiftCardDomain {
            return GiftCardDomain(
                discrete = discrete,
                stage = stage,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GiftCardDomain> = object : ProtoAdapter<GiftCardDomain>(
            FieldEncoding.LENGTH_DELIMITED,
            GiftCardDomain::class,
            "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/giftcard/gift_card_health.proto"
        ) {
            override fun encodedSize(`value`: GiftCardDomain): Int {
                // Unset variants add nothing, because the Wire adapters give a size of 0 for a
                // null value.
                var size = value.unknownFields.size
                size += DiscreteScope.ADAPTER.encodedSizeWithTag(1, value.discrete)
                size += StageScope.ADAPTER.encodedSizeWithTag(2, value.stage)
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: GiftCardDomain) {
                DiscreteScope.ADAPTER.encodeWithTag(writer, 1, value.discrete)
                StageScope.ADAPTER.encodeWithTag(writer, 2, value.stage)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the calls run in the opposite
            // order to get the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: GiftCardDomain) {
                writer.writeBytes(value.unknownFields)
                StageScope.ADAPTER.encodeWithTag(writer, 2, value.stage)
                DiscreteScope.ADAPTER.encodeWithTag(writer, 1, value.discrete)
            }

            override fun decode(reader: ProtoReader): GiftCardDomain {
                var discrete: DiscreteScope? = null
                var stage: StageScope? = null
                // forEachTag skips over unrecognised tags and returns their raw bytes, which are
                // kept so that re-encoding does not lose them.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> discrete = DiscreteScope.ADAPTER.decode(reader)
                        2 -> stage = StageScope.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GiftCardDomain(
                    discrete = discrete,
                    stage = stage,
                    unknownFields = unknownFields
                )
            }

            // Redacts whichever variant is set through its own adapter and drops the unknown
            // fields, since their contents cannot be inspected.
            override fun redact(`value`: GiftCardDomain): GiftCardDomain = value.copy(
                discrete = value.discrete?.let(DiscreteScope.ADAPTER::redact),
                stage = value.stage?.let(StageScope.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Kotlin DSL entry point, for example GiftCardDomain.build { stage(s) }, which applies the
         * block to a fresh Builder and then builds it.
         */
        fun build(body: Builder.() -> Unit): GiftCardDomain {
            val builder = Builder()
            body(builder)
            return builder.build()
        }
    }
}
