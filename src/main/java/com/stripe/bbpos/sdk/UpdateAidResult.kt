/*
 * Defines a Wire protocol-buffer message that holds two optional setting statuses and a
 * string-keyed map of statuses, along with its Builder and its binary ADAPTER. A message comes
 * from the constructor, from copy, from the Builder or from decoding, and the constructor path
 * always stores the map through immutableCopyOf. The companion ADAPTER sizes, writes and reads the
 * fields under tags 1, 2 and 3. It passes any other bytes through in unknownFields, so a decode
 * followed by an encode keeps data this class does not model. equals and the cached hashCode
 * include unknownFields, so two messages with equal fields but different unknown bytes are not
 * equal.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class UpdateAidResult(
    @field:WireField(
        tag = 1,
        adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
        jsonName = "appIndexStatus",
        schemaIndex = 0
    )
    @JvmField
    val app_index_status: TerminalSettingValue.Status? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
        jsonName = "aidStatus",
        schemaIndex = 1
    )
    @JvmField
    val aid_status: TerminalSettingValue.Status? = null,
    statuses: Map<String, TerminalSettingValue.Status> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateAidResult, UpdateAidResult.Builder>(ADAPTER, unknownFields) {
    /**
     * The map is declared in the class body rather than as a constructor property, so the caller's
     * map goes through immutableCopyOf before it is stored.
     */
    @field:WireField(
        tag = 3,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.stripe.bbpos.sdk.TerminalSettingValue${'$'}Status#ADAPTER",
        schemaIndex = 2
    )
    @JvmField
    val statuses: Map<String, TerminalSettingValue.Status> = immutableCopyOf("statuses", statuses)

    /**
     * The Builder receives the stored immutable map itself. Calling statuses(...) on the Builder
     * replaces the map instead of editing it, and unknown fields are re-added so build() can
     * restore them.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.app_index_status = app_index_status
        builder.aid_status = aid_status
        builder.statuses = statuses
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateAidResult) return false
        // Unknown bytes count toward equality, so a message decoded with an unrecognised enum
        // number differs from one holding null in that field.
        if (unknownFields != other.unknownFields) return false
        if (app_index_status != other.app_index_status) return false
        if (aid_status != other.aid_status) return false
        if (statuses != other.statuses) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 recomputes it on every call, and the result is the same
        // each time.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (app_index_status?.hashCode() ?: 0)
            result = result * 37 + (aid_status?.hashCode() ?: 0)
            result = result * 37 + statuses.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Null statuses and an empty map are left out. A message with only aid_status set prints as
     * "UpdateAidResult{aid_status=…}", and an empty one prints as "UpdateAidResult{}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (app_index_status != null) result += """app_index_status=$app_index_status"""
        if (aid_status != null) result += """aid_status=$aid_status"""
        if (statuses.isNotEmpty()) result += """statuses=$statuses"""
        return result.joinToString(
            prefix = "UpdateAidResult{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * The copy goes through the primary constructor, so the map passes through immutableCopyOf
     * again.
     */
    fun copy(
        app_index_status: TerminalSettingValue.Status? = this.app_index_status,
        aid_status: TerminalSettingValue.Status? = this.aid_status,
        statuses: Map<String, TerminalSettingValue.Status> = this.statuses,
        unknownFields: ByteString = this.unknownFields
    ): UpdateAidResult = UpdateAidResult(app_index_status, aid_status, statuses, unknownFields)

    class Builder : Message.Builder<UpdateAidResult, Builder>() {
        @JvmField
        var app_index_status: TerminalSettingValue.Status? = null

        @JvmField
        var aid_status: TerminalSettingValue.Status? = null

        @JvmField
        var statuses: Map<String, TerminalSettingValue.Status> = emptyMap()

        fun app_index_status(app_index_status: TerminalSettingValue.Status?): Builder {
            this.app_index_status = app_index_status
            return this
        }

        fun aid_status(aid_status: TerminalSettingValue.Status?): Builder {
            this.aid_status = aid_status
            return this
        }

        fun statuses(statuses: Map<String, TerminalSettingValue.Status>): Builder {
            this.statuses = statuses
            return this
        }

        // buildUnknownFields() gathers whatever addUnknownFields collected, for example the bytes
        // carried over by newBuilder().
        override fun build(): UpdateAidResult = UpdateAidResult(
            app_index_status = app_index_status,
            aid_status = aid_status,
            statuses = statuses,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<UpdateAidResult> = object : ProtoAdapter<UpdateAidResult>(
            FieldEncoding.LENGTH_DELIMITED,
            UpdateAidResult::class,
            "type.googleapis.com/UpdateAidResult",
            Syntax.PROTO_3,
            null,
            "com/stripe/bbpos/sdk/on_return_update_aid_result.proto"
        ) {
            // The map adapter is created on first use. It encodes each entry as its own tag-3
            // record with a STRING key and a Status value.
            private val statusesAdapter: ProtoAdapter<Map<String, TerminalSettingValue.Status>> by lazy {
                ProtoAdapter.newMapAdapter(STRING, TerminalSettingValue.Status.ADAPTER)
            }

            // This must add up to exactly the bytes that encode writes. A null status adds 0 here,
            // and encode writes nothing for it, so an all-empty message with no unknown fields has
            // size 0.
            override fun encodedSize(value: UpdateAidResult): Int = value.unknownFields.size +
                    TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(1, value.app_index_status) +
                    TerminalSettingValue.Status.ADAPTER.encodedSizeWithTag(2, value.aid_status) +
                    statusesAdapter.encodedSizeWithTag(3, value.statuses)

            // Fields are written in ascending tag order, and unknown bytes are appended last.
            override fun encode(writer: ProtoWriter, value: UpdateAidResult) {
                TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.app_index_status)
                TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 2, value.aid_status)
                statusesAdapter.encodeWithTag(writer, 3, value.statuses)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so steps run in the opposite order. The finished bytes
            // then read tag 1, 2, 3 and then the unknown fields, the same as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: UpdateAidResult) {
                writer.writeBytes(value.unknownFields)
                statusesAdapter.encodeWithTag(writer, 3, value.statuses)
                TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 2, value.aid_status)
                TerminalSettingValue.Status.ADAPTER.encodeWithTag(writer, 1, value.app_index_status)
            }

            // If a tag repeats, the last value wins for tags 1 and 2. For tag 3, each occurrence's
            // entries are merged with putAll, so a key seen twice keeps its later status.
            override fun decode(reader: ProtoReader): UpdateAidResult {
                var app_index_status: TerminalSettingValue.Status? = null
                var aid_status: TerminalSettingValue.Status? = null
                val statuses = mutableMapOf<String, TerminalSettingValue.Status>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Unrecognized enum values are kept as unknown fields.
                        1 -> try {
                            app_index_status = TerminalSettingValue.Status.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // The raw enum number is stored as a varint under its original tag, so
                            // re-encoding writes it back. The field itself stays null, or keeps an
                            // earlier decoded value.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> try {
                            aid_status = TerminalSettingValue.Status.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> statuses.putAll(statusesAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpdateAidResult(
                    app_index_status = app_index_status,
                    aid_status = aid_status,
                    statuses = statuses,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared. Both statuses and every map entry are kept as they
            // are.
            override fun redact(value: UpdateAidResult): UpdateAidResult = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Runs the lambda against a fresh Builder and then builds. For example, build { aid_status
         * = s } gives a message with only aid_status set.
         */
        fun build(body: Builder.() -> Unit): UpdateAidResult {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
