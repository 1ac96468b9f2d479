/*
 * An immutable Wire protobuf message for the stage scope that holds at most one Timer event: a
 * network call duration under tag 1 or an end-to-end duration under tag 2, both in the oneof named
 * event. The constructor rejects a value with both set. The Builder setters keep the two fields
 * mutually exclusive. The companion ADAPTER drives serialization by passing each present Timer to
 * Timer.ADAPTER, and it keeps unrecognised tags as raw unknownFields so that they survive a decode
 * and re-encode.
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
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import okio.ByteString

/**
 * jsonName gives the camelCase keys used for JSON, while the Kotlin properties keep their
 * snake_case field names.
 */
class StageScope(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
        jsonName = "networkCallDuration",
        oneofName = "event",
        schemaIndex = 0
    )
    val network_call_duration: Timer? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
        jsonName = "endToEndDuration",
        oneofName = "event",
        schemaIndex = 1
    )
    val end_to_end_duration: Timer? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StageScope, StageScope.Builder>(ADAPTER, unknownFields) {
    init {
        // Enforces the oneof at construction time. Decode sets each variable whenever its tag
        // appears, so a payload that holds both tag 1 and tag 2 fails here rather than keeping
        // only the last one.
        require(countNonNull(network_call_duration, end_to_end_duration) <= 1) {
            "At most one of network_call_duration, end_to_end_duration may be non-null"
        }
    }

    /**
     * Carries unknownFields into the builder too, so a rebuilt message still encodes the bytes it
     * was decoded with.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.network_call_duration = network_call_duration
        builder.end_to_end_duration = end_to_end_duration
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StageScope) return false
        // The unknown bytes count toward equality; a decoded message with one extra unrecognised
        // tag is not equal to an otherwise identical built one.
        if (unknownFields != other.unknownFields) return false
        if (network_call_duration != other.network_call_duration) return false
        if (end_to_end_duration != other.end_to_end_duration) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed lazily and stored in the inherited hashCode field, where 0 stands for not
        // computed yet. Each step multiplies the result so far by 37 and adds the next field's
        // hash, with a null field adding 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (network_call_duration?.hashCode() ?: 0)
            result = result * 37 + (end_to_end_duration?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only the timer that is set appears; a message with just end_to_end_duration prints as
        // StageScope{end_to_end_duration=...}.
        if (network_call_duration != null) result += """network_call_duration=$network_call_duration"""
        if (end_to_end_duration != null) result += """end_to_end_duration=$end_to_end_duration"""
        return result.joinToString(prefix = "StageScope{", separator = ", ", postfix = "}")
    }

    /**
     * The result is checked again by init; to switch events, pass the new timer and null for the
     * old one, or the constructor throws.
     */
    fun copy(
        network_call_duration: Timer? = this.network_call_duration,
        end_to_end_duration: Timer? = this.end_to_end_duration,
        unknownFields: ByteString = this.unknownFields
    ): StageScope = StageScope(network_call_duration, end_to_end_duration, unknownFields)

    class Builder : Message.Builder<StageScope, Builder>() {
        @JvmField
        var network_call_duration: Timer? = null

        @JvmField
        var end_to_end_duration: Timer? = null

        // Setting network_call_duration clears end_to_end_duration, so the last setter called wins
        // and build never sees both set.
        fun network_call_duration(network_call_duration: Timer?): Builder {
            this.network_call_duration = network_call_duration
            this.end_to_end_duration = null
            return this
        }

        // The mirror of the setter above; calling end_to_end_duration(null) leaves the builder
        // with no event at all.
        fun end_to_end_duration(end_to_end_duration: Timer?): Builder {
            this.end_to_end_duration = end_to_end_duration
            this.network_call_duration = null
            return this
        }

        // The vars can be set directly from Java or Kotlin without clearing the other one, in
        // which case the constructor here throws.
        override fun build(): StageScope {
            return StageScope(
                network_call_duration = network_call_duration,
                end_to_end_duration = end_to_end_duration,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StageScope> = object : ProtoAdapter<StageScope>(
            FieldEncoding.LENGTH_DELIMITED,
            StageScope::class,
            "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/giftcard/gift_card_health.proto"
        ) {
            override fun encodedSize(`value`: StageScope): Int {
                // Starts from the preserved unknown bytes and adds the tagged size of each timer;
                // a null timer adds 0, so an empty message has size 0.
                var size = value.unknownFields.size
                size += Timer.ADAPTER.encodedSizeWithTag(1, value.network_call_duration)
                size += Timer.ADAPTER.encodedSizeWithTag(2, value.end_to_end_duration)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: StageScope) {
                // Forward order, tag 1 then tag 2 then the unknown bytes, which is the same layout
                // that encodedSize measures.
                Timer.ADAPTER.encodeWithTag(writer, 1, value.network_call_duration)
                Timer.ADAPTER.encodeWithTag(writer, 2, value.end_to_end_duration)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: StageScope) {
                // Reverse order on purpose: the reverse writer prepends, so writing unknown bytes,
                // then tag 2, then tag 1 yields tag 1 first in the output.
                writer.writeBytes(value.unknownFields)
                Timer.ADAPTER.encodeWithTag(writer, 2, value.end_to_end_duration)
                Timer.ADAPTER.encodeWithTag(writer, 1, value.network_call_duration)
            }

            override fun decode(reader: ProtoReader): StageScope {
                var network_call_duration: Timer? = null
                var end_to_end_duration: Timer? = null
                // Any tag other than 1 or 2 is read by readUnknownField, and forEachTag gathers
                // those bytes into the returned ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> network_call_duration = Timer.ADAPTER.decode(reader)
                        2 -> end_to_end_duration = Timer.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StageScope(
                    network_call_duration = network_call_duration,
                    end_to_end_duration = end_to_end_duration,
                    unknownFields = unknownFields
                )
            }

            // Each timer that is present is redacted by Timer.ADAPTER; unknown fields are replaced
            // with empty bytes, since nothing about them is known.
            override fun redact(`value`: StageScope): StageScope = value.copy(
                network_call_duration = value.network_call_duration?.let(Timer.ADAPTER::redact),
                end_to_end_duration = value.end_to_end_duration?.let(Timer.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Lets Kotlin callers write StageScope.build { network_call_duration(t) }; the lambda
         * configures a new Builder, whose build then runs the oneof check.
         */
        fun build(body: Builder.() -> Unit): StageScope {
            val builder = Builder()
            body(builder)
            return builder.build()
        }
    }
}
