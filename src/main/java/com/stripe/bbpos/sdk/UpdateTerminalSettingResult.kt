/*
 * Defines a Wire proto3 message holding a single non-null setting status, with its Builder, copy
 * and binary ADAPTER. TERMINAL_SETTING_STATUS_UNKNOWN is the default everywhere: in the
 * constructor, the Builder and decode. The adapter leaves that value out of the bytes, so a
 * message holding only the default and no unknown fields encodes to zero bytes, and decoding zero
 * bytes returns it. Bytes the adapter does not recognise travel through unknownFields across
 * decode and encode, and they are part of equals and hashCode.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class UpdateTerminalSettingResult(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val status: TerminalSettingValue.Status = TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateTerminalSettingResult, UpdateTerminalSettingResult.Builder>(ADAPTER,
    unknownFields) {
    /**
     * The Builder starts from this message's status and unknown bytes, so build() on an unchanged
     * Builder gives an equal message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.status = status
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateTerminalSettingResult) return false
        // Two results with the same status but different unknown bytes, such as an unrecognised
        // enum number kept by decode, are not equal.
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed. If the
        // combined value happens to be 0, it is recalculated on each call with the same outcome.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // status is never null, so it is always printed, even the default:
        // "UpdateTerminalSettingResult{status=TERMINAL_SETTING_STATUS_UNKNOWN}".
        result += """status=$status"""
        return result.joinToString(
            prefix = "UpdateTerminalSettingResult{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Arguments that are left out keep this message's values, so copy(unknownFields =
     * ByteString.EMPTY) changes only the unknown bytes.
     */
    fun copy(status: TerminalSettingValue.Status = this.status, unknownFields: ByteString =
        this.unknownFields): UpdateTerminalSettingResult = UpdateTerminalSettingResult(status,
        unknownFields)

    class Builder : Message.Builder<UpdateTerminalSettingResult, Builder>() {
        @JvmField
        var status: TerminalSettingValue.Status =
                TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN

        fun status(status: TerminalSettingValue.Status): Builder {
            this.status = status
            return this
        }

        // The default status is a real value here, so building without calling status(...) gives
        // TERMINAL_SETTING_STATUS_UNKNOWN, not a missing field.
        override fun build(): UpdateTerminalSettingResult = UpdateTerminalSettingResult(
            status = status,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<UpdateTerminalSettingResult> = object :
                ProtoAdapter<UpdateTerminalSettingResult>(
            FieldEncoding.LENGTH_DELIMITED,
            UpdateTerminalSettingResult::class,
            "type.googleapis.com/UpdateTerminalSettingResult",
            Syntax.PROTO_3,
            null,
            "com/stripe/bbpos/sdk/on_return_update_terminal_setting_result.proto"
        ) {
            // The default status value is not written (proto3 identity omission).
            override fun encodedSize(value: UpdateTerminalSettingResult): Int {
                // The identity check here must stay in step with both encode methods, or the
                // declared size would not match the bytes written.
                var size = value.unknownFields.size
                if(value.status !=
                        TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN) size +=
                        TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(1, value.status)
                return size
            }

            // The forward writer emits tag 1 first (when it is not the default) and then the
            // unknown bytes.
            override fun encode(writer: ProtoWriter, value: UpdateTerminalSettingResult) {
                if(value.status !=
                        TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN)
                        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.status)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: UpdateTerminalSettingResult) {
                // The reverse writer prepends, so unknown bytes go in first. The final byte order
                // is the same as the forward writer's.
                writer.writeBytes(value.unknownFields)
                if(value.status !=
                        TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN)
                        TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.status)
            }

            override fun decode(reader: ProtoReader): UpdateTerminalSettingResult {
                // Starting from the default means that a message with no tag 1 decodes to
                // TERMINAL_SETTING_STATUS_UNKNOWN.
                var status: TerminalSettingValue.Status =
                        TerminalSettingValue.Status.TERMINAL_SETTING_STATUS_UNKNOWN
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Unrecognized enum values are kept as unknown fields.
                        1 -> try {
                            status = TerminalSettingValue.Status.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // An unrecognised number leaves status at its previous value and keeps
                            // the number as a tag-1 varint, which is written back on re-encode.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpdateTerminalSettingResult(
                    status = status,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only the unknown bytes, and the status is kept.
            override fun redact(value: UpdateTerminalSettingResult): UpdateTerminalSettingResult =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Applies the lambda to a fresh Builder before building. For example, build { status = s }
         * gives a result carrying s.
         */
        fun build(body: Builder.() -> Unit): UpdateTerminalSettingResult {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
