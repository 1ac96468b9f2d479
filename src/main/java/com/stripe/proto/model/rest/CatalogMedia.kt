/*
 * Describes a media item as three optional strings (type, url and alt_text) in a proto3 message,
 * and turns it into protobuf bytes and back through the companion ADAPTER. Instances are
 * immutable: newBuilder copies every field and the unrecognised bytes into a mutable Builder, and
 * Builder.build or copy produce new instances. The adapter writes tags 1 to 3 in order, followed
 * by the unrecognised bytes. Decode reads them back and keeps tags it does not define, so they
 * survive a later encode. equals and hashCode take unknownFields into account as well as the three
 * strings.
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
 * Each field is nullable, and null means the field is absent and is not written; per its jsonName,
 * alt_text appears as altText in JSON.
 */
public class CatalogMedia(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0)
        @JvmField
        public val type: String? = null,

        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1)
        @JvmField
        public val url: String? = null,

        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "altText", schemaIndex = 2)
        @JvmField
        public val alt_text: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<CatalogMedia, CatalogMedia.Builder>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.type = type
        builder.url = url
        builder.alt_text = alt_text
        // Carries over the unrecognised bytes, so a message rebuilt from this builder still
        // encodes them.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CatalogMedia) return false
        // Messages that differ only in unrecognised bytes compare unequal, which matches hashCode,
        // since it also folds those bytes in.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (alt_text != other.alt_text) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = hashCode
        // A cached 0 is read as not yet computed, so a hash of exactly 0 is recomputed on each
        // call and gives the same result. Each step multiplies by 37 and adds the next field's
        // hash, or 0 for null.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (url?.hashCode() ?: 0)
            result = result * 37 + (alt_text?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Each string goes through sanitize before it is joined, and null fields are skipped, so a
        // message with only type set prints a single entry.
        if (type != null) result += "type=${sanitize(type)}"
        if (url != null) result += "url=${sanitize(url)}"
        if (alt_text != null) result += "alt_text=${sanitize(alt_text)}"
        return result.joinToString(prefix = "CatalogMedia{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, so copy(url = u) changes only url and
     * shares the same unknownFields.
     */
    public fun copy(
            type: String? = this.type,
            url: String? = this.url,
            alt_text: String? = this.alt_text,
            unknownFields: ByteString = this.unknownFields
    ): CatalogMedia = CatalogMedia(type, url, alt_text, unknownFields)

    public class Builder : Message.Builder<CatalogMedia, Builder>() {
        @JvmField
        public var type: String? = null

        @JvmField
        public var url: String? = null

        @JvmField
        public var alt_text: String? = null

        public fun type(type: String?): Builder {
            this.type = type
            return this
        }

        public fun url(url: String?): Builder {
            this.url = url
            return this
        }

        // Each setter returns the same Builder so calls can chain, as in
        // Builder().type(t).url(u).build().
        public fun alt_text(alt_text: String?): Builder {
            this.alt_text = alt_text
            return this
        }

        // The built message takes the current field values and any unknown bytes added to this
        // builder; the builder can be changed and built again afterwards.
        public override fun build(): CatalogMedia = CatalogMedia(
                type = type,
                url = url,
                alt_text = alt_text,
                unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CatalogMedia> =
                object : ProtoAdapter<CatalogMedia>(FieldEncoding.LENGTH_DELIMITED,
                        CatalogMedia::class, "type.googleapis.com/com.stripe.proto.model.rest.CatalogMedia", Syntax.PROTO_3, null,
                        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto") {
                    public override fun encodedSize(value: CatalogMedia): Int {
                        // Example: a url of 20 ASCII characters on its own costs 1 tag byte, 1
                        // length byte and 20 data bytes, 22 in all, and the null type and alt_text
                        // add nothing.
                        var size = value.unknownFields.size
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
                        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.alt_text)
                        return size
                    }

                    public override fun encode(writer: ProtoWriter, value: CatalogMedia) {
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.alt_text)
                        writer.writeBytes(value.unknownFields)
                    }

                    // The reverse writer prepends, so writing the unknown bytes first and then
                    // tags 3, 2, 1 gives the same byte order as the forward encode.
                    public override fun encode(writer: ReverseProtoWriter, value: CatalogMedia) {
                        writer.writeBytes(value.unknownFields)
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.alt_text)
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
                    }

                    public override fun decode(reader: ProtoReader): CatalogMedia {
                        var type: String? = null
                        var url: String? = null
                        var alt_text: String? = null
                        // The block runs once for each tag read; a tag that is repeated keeps its
                        // last value, and any other tag goes to readUnknownField, whose bytes
                        // forEachTag returns.
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> type = ProtoAdapter.STRING.decode(reader)
                                2 -> url = ProtoAdapter.STRING.decode(reader)
                                3 -> alt_text = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return CatalogMedia(
                                type = type,
                                url = url,
                                alt_text = alt_text,
                                unknownFields = unknownFields
                        )
                    }

                    // Redaction clears only the unrecognised bytes; type, url and alt_text stay,
                    // so the result still shows them.
                    public override fun redact(value: CatalogMedia): CatalogMedia = value.copy(
                            unknownFields = ByteString.EMPTY
                    )
                }

        private const val serialVersionUID: Long = 0L

        /**
         * Lets callers set Builder properties inside a lambda, as in build { url = u }, and
         * returns the built message.
         */
        public fun build(body: Builder.() -> Unit): CatalogMedia = Builder().apply(body).build()
    }
}
