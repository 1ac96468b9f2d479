/*
 * Defines a proto3 message that holds an outcome, an error code string and a duration in
 * milliseconds, along with the adapter that turns it into bytes and back. A value is built through
 * the constructor, the Builder or the `build` lambda. ADAPTER then writes tags 1 to 3, followed by
 * any preserved unknown bytes, and `decode` rebuilds an equal object from those bytes. A field
 * that holds its proto3 default is never written, and a missing tag decodes back to that same
 * default. The hash is computed lazily and cached in the base class's `hashCode` slot.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.EnumAdapter
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Immutable message. Every field is marked OMIT_IDENTITY, so its default (`OUTCOME_UNSPECIFIED`,
 * the empty string or 0) is treated as absent on the wire. `unknownFields` keeps tags this class
 * does not recognize so they survive re-encoding.
 */
class NoCodePosPrinterEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent${'$'}Outcome#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "errorCode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val error_code: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "durationMs",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val duration_ms: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosPrinterEvent, NoCodePosPrinterEvent.Builder>(ADAPTER, unknownFields) {
    /**
     * Each constant's `value` is the number written to the wire as a varint; for example
     * `OUTCOME_FAILED` is sent as 3.
     */
    enum class Outcome(
        override val `value`: Int,
    ) : WireEnum {
        OUTCOME_UNSPECIFIED(0),
        OUTCOME_STARTED(1),
        OUTCOME_SUCCEEDED(2),
        OUTCOME_FAILED(3),
        OUTCOME_CANCELLED(4),
        ;

        companion object {
            /**
             * Maps the given [value] to its corresponding [Outcome] enum, or null if not found.
             * Note that protos support open enums, so there could be new values that are not yet
             * represented here.
             */
            @JvmStatic
            fun fromValue(`value`: Int): Outcome? =
                when (value) {
                    0 -> OUTCOME_UNSPECIFIED
                    1 -> OUTCOME_STARTED
                    2 -> OUTCOME_SUCCEEDED
                    3 -> OUTCOME_FAILED
                    4 -> OUTCOME_CANCELLED
                    else -> null
                }

            /**
             * Adapter for the enum, with `OUTCOME_UNSPECIFIED` as the proto3 default. A number
             * outside 0 to 4 makes `fromValue` return null, and Wire's EnumAdapter then raises
             * `EnumConstantNotFoundException`, which `decode` below catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Outcome> =
                object : EnumAdapter<Outcome>(
                    Outcome::class,
                    Syntax.PROTO_3,
                    OUTCOME_UNSPECIFIED,
                ) {
                    override fun fromValue(`value`: Int): Outcome? = Outcome.fromValue(value)
                }
        }
    }

    /**
     * Copies every field and the unknown bytes, so calling `build()` on the result gives an object
     * equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.outcome = outcome
        builder.error_code = error_code
        builder.duration_ms = duration_ms
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * The unknown bytes are compared too, so two events that differ only in unrecognized tags are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoCodePosPrinterEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (outcome != other.outcome) return false
        if (error_code != other.error_code) return false
        if (duration_ms != other.duration_ms) return false
        return true
    }

    /**
     * A stored 0 means the hash has not been computed yet. If the real hash happens to be 0, it is
     * simply recomputed on every call, with the same result each time.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + outcome.hashCode()
            result = result * 37 + error_code.hashCode()
            result = result * 37 + duration_ms.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * The error code goes through Wire's `sanitize` before being printed. Unknown fields are left
     * out of the output.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """outcome=$outcome"""
        result += """error_code=${sanitize(error_code)}"""
        result += """duration_ms=$duration_ms"""
        return result.joinToString(prefix = "NoCodePosPrinterEvent{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument not given keeps this object's current value, including its unknown bytes.
     */
    fun copy(
        outcome: Outcome = this.outcome,
        error_code: String = this.error_code,
        duration_ms: Long = this.duration_ms,
        unknownFields: ByteString = this.unknownFields,
    ): NoCodePosPrinterEvent =
        NoCodePosPrinterEvent(
            outcome = outcome,
            error_code = error_code,
            duration_ms = duration_ms,
            unknownFields = unknownFields,
        )

    class Builder : Message.Builder<NoCodePosPrinterEvent, Builder>() {
        @JvmField
        var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED

        @JvmField
        var error_code: String = ""

        @JvmField
        var duration_ms: Long = 0L

        fun outcome(outcome: Outcome) = apply { this.outcome = outcome }

        fun error_code(error_code: String) = apply { this.error_code = error_code }

        fun duration_ms(duration_ms: Long) = apply { this.duration_ms = duration_ms }

        // `buildUnknownFields` returns the bytes collected by `addUnknownFields`, for example
        // those copied in by `newBuilder`.
        override fun build(): NoCodePosPrinterEvent =
            NoCodePosPrinterEvent(
                outcome = outcome,
                error_code = error_code,
                duration_ms = duration_ms,
                unknownFields = buildUnknownFields(),
            )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NoCodePosPrinterEvent> =
            object : ProtoAdapter<NoCodePosPrinterEvent>(
                FieldEncoding.LENGTH_DELIMITED,
                NoCodePosPrinterEvent::class,
                "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosPrinterEvent",
                Syntax.PROTO_3,
                null,
                "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto",
            ) {
                // This total must match exactly what `encode` writes, field by field, because a
                // length-delimited parent relies on it. For example, `outcome = OUTCOME_FAILED`
                // costs 2 bytes (key 0x08 plus varint 3), and `duration_ms = 1500` costs 3 bytes
                // (one key byte plus a two-byte varint).
                override fun encodedSize(value: NoCodePosPrinterEvent): Int {
                    var size = value.unknownFields.size
                    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
                        size += Outcome.ADAPTER.encodedSizeWithTag(1, value.outcome)
                    if (value.error_code != "")
                        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_code)
                    if (value.duration_ms != 0L)
                        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.duration_ms)
                    return size
                }

                // Writes the fields in ascending tag order, then appends the unknown bytes
                // unchanged.
                override fun encode(
                    writer: ProtoWriter,
                    value: NoCodePosPrinterEvent,
                ) {
                    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED) Outcome.ADAPTER.encodeWithTag(writer, 1, value.outcome)
                    if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
                    if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds its output from the end backwards, so the steps run in
                // the opposite order. This makes the final bytes match the forward `encode`: tag 1
                // first, unknown bytes last.
                override fun encode(
                    writer: ReverseProtoWriter,
                    value: NoCodePosPrinterEvent,
                ) {
                    writer.writeBytes(value.unknownFields)
                    if (value.duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration_ms)
                    if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code)
                    if (value.outcome != Outcome.OUTCOME_UNSPECIFIED)
                        Outcome.ADAPTER.encodeWithTag(
                            writer,
                            1,
                            value.outcome,
                        )
                }

                override fun decode(reader: ProtoReader): NoCodePosPrinterEvent {
                    var outcome: Outcome = Outcome.OUTCOME_UNSPECIFIED
                    var error_code: String = ""
                    var duration_ms: Long = 0L
                    val unknownFields =
                        reader.forEachTag { tag ->
                            when (tag) {
                                1 ->
                                    try {
                                        outcome = Outcome.ADAPTER.decode(reader)
                                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                        // An enum number this class does not know is kept as a
                                        // varint unknown field under tag 1, so it is written back
                                        // out on re-encode. Meanwhile `outcome` keeps whatever
                                        // value it already had.
                                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                    }
                                2 -> error_code = ProtoAdapter.STRING.decode(reader)
                                3 -> duration_ms = ProtoAdapter.INT64.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                    return NoCodePosPrinterEvent(
                        outcome = outcome,
                        error_code = error_code,
                        duration_ms = duration_ms,
                        unknownFields = unknownFields,
                    )
                }

                // Only the unknown bytes are dropped. None of the three fields is marked as
                // redacted, so their values stay visible.
                override fun redact(value: NoCodePosPrinterEvent): NoCodePosPrinterEvent = value.copy(unknownFields = ByteString.EMPTY)
            }

        private const val serialVersionUID: Long = 0L

        /**
         * Runs the lambda against a fresh Builder and then builds it, for example `build {
         * outcome(Outcome.OUTCOME_STARTED) }`.
         */
        fun build(body: Builder.() -> Unit): NoCodePosPrinterEvent {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
