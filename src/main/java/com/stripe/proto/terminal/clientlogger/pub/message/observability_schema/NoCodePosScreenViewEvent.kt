/*
 * Defines an immutable proto3 Wire message with one string field, screen_name (tag 1), and keeps
 * any unrecognised fields as raw bytes in unknownFields. Instances come from the constructor, from
 * copy, or from the nested Builder. The companion ADAPTER computes the encoded size, encodes in
 * forward or reverse order, decodes and redacts, and is handed to the Message base class together
 * with unknownFields. An empty screen_name is never written, and decoding a stream without tag 1
 * gives back "".
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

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

class NoCodePosScreenViewEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "screenName",
        schemaIndex = 0,
    )
    @JvmField
    val screen_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosScreenViewEvent, NoCodePosScreenViewEvent.Builder>(ADAPTER, unknownFields) {
    /**
     * The builder starts from this message's field and unknown bytes, so calling build() right
     * away yields an equal message.
     */
    override fun newBuilder(): Builder = Builder().apply {
        screen_name = this@NoCodePosScreenViewEvent.screen_name
        addUnknownFields(this@NoCodePosScreenViewEvent.unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoCodePosScreenViewEvent) return false
        // Unknown bytes take part in equality, so two events with the same screen_name but
        // different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (screen_name != other.screen_name) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache from the Message base, where 0 means not yet computed; a result that
        // happens to be 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + screen_name.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """screen_name=${sanitize(screen_name)}"""
        return result.joinToString(prefix = "NoCodePosScreenViewEvent{", separator = ", ", postfix = "}")
    }

    fun copy(screen_name: String = this.screen_name, unknownFields: ByteString = this.unknownFields): NoCodePosScreenViewEvent = NoCodePosScreenViewEvent(screen_name, unknownFields)

    class Builder : Message.Builder<NoCodePosScreenViewEvent, Builder>() {
        @JvmField
        var screen_name: String = ""

        fun screen_name(screen_name: String): Builder = apply {
            this.screen_name = screen_name
        }

        override fun build(): NoCodePosScreenViewEvent = NoCodePosScreenViewEvent(
            screen_name = screen_name,
            unknownFields = buildUnknownFields(),
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NoCodePosScreenViewEvent> = object : ProtoAdapter<NoCodePosScreenViewEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            NoCodePosScreenViewEvent::class,
            "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosScreenViewEvent",
            Syntax.PROTO_3,
            null,
            "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
        ) {
            override fun encodedSize(value: NoCodePosScreenViewEvent): Int {
                var size = value.unknownFields.size
                // An empty screen_name adds no bytes, which matches encode skipping it; this size
                // must equal what encode writes.
                if (value.screen_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.screen_name)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NoCodePosScreenViewEvent) {
                if (value.screen_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.screen_name)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so unknown fields are written
            // first here to land after field 1, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: NoCodePosScreenViewEvent) {
                writer.writeBytes(value.unknownFields)
                if (value.screen_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.screen_name)
            }

            override fun decode(reader: ProtoReader): NoCodePosScreenViewEvent {
                var screen_name: String = ""
                // forEachTag returns the unknown fields buffered by readUnknownField; if tag 1
                // appears twice, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> screen_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NoCodePosScreenViewEvent(
                    screen_name = screen_name,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps screen_name as it is and only drops the unknown bytes.
            override fun redact(value: NoCodePosScreenViewEvent): NoCodePosScreenViewEvent = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Kotlin-style builder, e.g. build { screen_name = "home" } runs the block on a fresh
         * Builder and returns the built message.
         */
        fun build(body: Builder.() -> Unit): NoCodePosScreenViewEvent {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
