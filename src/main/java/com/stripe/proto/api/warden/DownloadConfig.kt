/*
 * Holds one immutable proto3 message of eight scalar settings, plus any wire bytes with tags it
 * does not recognise, and moves it to and from the protobuf wire format. Values go in through the
 * constructor, copy, the Builder or the companion build block. They go out through ADAPTER, which
 * encodes the known fields and then the unknown bytes. A known field equal to its default (empty
 * string or zero) is never written. After a round trip, an absent field and a field explicitly set
 * to zero therefore look the same. newBuilder, copy and Builder.build all carry the unknown bytes
 * along, so data from a newer schema survives re-encoding.
 */
package com.stripe.proto.api.warden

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
 * DownloadConfig is a configuration for
 * how to chunk/parallelize/throttle downloads.
 */
@Suppress("SENSELESS_COMPARISON")
class DownloadConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "downloadConfigId",
        schemaIndex = 0,
    )
    @JvmField
    val download_config_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "partSizeBytes",
        schemaIndex = 1,
    )
    @JvmField
    val part_size_bytes: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "maxConcurrentParts",
        schemaIndex = 2,
    )
    @JvmField
    val max_concurrent_parts: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "maxBandwidthBytesPerSec",
        schemaIndex = 3,
    )
    @JvmField
    val max_bandwidth_bytes_per_sec: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "maxRetries",
        schemaIndex = 4,
    )
    @JvmField
    val max_retries: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "retryIntervalMs",
        schemaIndex = 5,
    )
    @JvmField
    val retry_interval_ms: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "readTimeoutMs",
        schemaIndex = 6,
    )
    @JvmField
    val read_timeout_ms: Long = 0L,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "connectTimeoutMs",
        schemaIndex = 7,
    )
    @JvmField
    val connect_timeout_ms: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DownloadConfig, DownloadConfig.Builder>(ADAPTER, unknownFields) {
    // Loads a fresh Builder with every field and the unknown bytes, so an immediate build()
    // returns a message equal to this one. Because the message's properties are vals, later
    // changes to the builder never reach this instance.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.download_config_id = download_config_id
        builder.part_size_bytes = part_size_bytes
        builder.max_concurrent_parts = max_concurrent_parts
        builder.max_bandwidth_bytes_per_sec = max_bandwidth_bytes_per_sec
        builder.max_retries = max_retries
        builder.retry_interval_ms = retry_interval_ms
        builder.read_timeout_ms = read_timeout_ms
        builder.connect_timeout_ms = connect_timeout_ms
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // Unknown bytes are compared first and byte for byte. Two messages with identical known fields
    // but different unrecognised tags are therefore unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DownloadConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (download_config_id != other.download_config_id) return false
        if (part_size_bytes != other.part_size_bytes) return false
        if (max_concurrent_parts != other.max_concurrent_parts) return false
        if (max_bandwidth_bytes_per_sec != other.max_bandwidth_bytes_per_sec) return false
        if (max_retries != other.max_retries) return false
        if (retry_interval_ms != other.retry_interval_ms) return false
        if (read_timeout_ms != other.read_timeout_ms) return false
        if (connect_timeout_ms != other.connect_timeout_ms) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really works out to 0 is recomputed on every call but still returns the same value.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash.
            // Swapping two fields with different hashes changes the result, so this order has to
            // stay in step with equals.
            result = unknownFields.hashCode()
            result = result * 37 + download_config_id.hashCode()
            result = result * 37 + part_size_bytes.hashCode()
            result = result * 37 + max_concurrent_parts.hashCode()
            result = result * 37 + max_bandwidth_bytes_per_sec.hashCode()
            result = result * 37 + max_retries.hashCode()
            result = result * 37 + retry_interval_ms.hashCode()
            result = result * 37 + read_timeout_ms.hashCode()
            result = result * 37 + connect_timeout_ms.hashCode()
            hashCode = result
        }
        return result
    }

    // Every known field is printed even when it holds its default, and the unknown bytes are left
    // out. The string id goes through sanitize before it is embedded.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """download_config_id=${sanitize(download_config_id)}"""
        result += """part_size_bytes=$part_size_bytes"""
        result += """max_concurrent_parts=$max_concurrent_parts"""
        result += """max_bandwidth_bytes_per_sec=$max_bandwidth_bytes_per_sec"""
        result += """max_retries=$max_retries"""
        result += """retry_interval_ms=$retry_interval_ms"""
        result += """read_timeout_ms=$read_timeout_ms"""
        result += """connect_timeout_ms=$connect_timeout_ms"""
        return result.joinToString(prefix = "DownloadConfig{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value. For example, copy(max_retries = 3) keeps the
    // other seven fields and the unknown bytes and changes only max_retries.
    fun copy(
        download_config_id: String = this.download_config_id,
        part_size_bytes: Long = this.part_size_bytes,
        max_concurrent_parts: Int = this.max_concurrent_parts,
        max_bandwidth_bytes_per_sec: Long = this.max_bandwidth_bytes_per_sec,
        max_retries: Int = this.max_retries,
        retry_interval_ms: Long = this.retry_interval_ms,
        read_timeout_ms: Long = this.read_timeout_ms,
        connect_timeout_ms: Long = this.connect_timeout_ms,
        unknownFields: ByteString = this.unknownFields,
    ): DownloadConfig = DownloadConfig(download_config_id, part_size_bytes, max_concurrent_parts,
            max_bandwidth_bytes_per_sec, max_retries, retry_interval_ms, read_timeout_ms,
            connect_timeout_ms, unknownFields)

    // Mutable staging area whose fields start at the proto3 defaults. Setters do no range checks,
    // so negative or zero counts and timeouts pass through to build() unchanged.
    class Builder : Message.Builder<DownloadConfig, Builder>() {
        @JvmField
        var download_config_id: String = ""

        @JvmField
        var part_size_bytes: Long = 0L

        @JvmField
        var max_concurrent_parts: Int = 0

        @JvmField
        var max_bandwidth_bytes_per_sec: Long = 0L

        @JvmField
        var max_retries: Int = 0

        @JvmField
        var retry_interval_ms: Long = 0L

        @JvmField
        var read_timeout_ms: Long = 0L

        @JvmField
        var connect_timeout_ms: Long = 0L

        // Each setter overwrites any earlier value and returns the same builder, so calls can be
        // chained. The last call for a field wins.
        fun download_config_id(download_config_id: String): Builder {
            this.download_config_id = download_config_id
            return this
        }

        fun part_size_bytes(part_size_bytes: Long): Builder {
            this.part_size_bytes = part_size_bytes
            return this
        }

        fun max_concurrent_parts(max_concurrent_parts: Int): Builder {
            this.max_concurrent_parts = max_concurrent_parts
            return this
        }

        fun max_bandwidth_bytes_per_sec(max_bandwidth_bytes_per_sec: Long): Builder {
            this.max_bandwidth_bytes_per_sec = max_bandwidth_bytes_per_sec
            return this
        }

        fun max_retries(max_retries: Int): Builder {
            this.max_retries = max_retries
            return this
        }

        fun retry_interval_ms(retry_interval_ms: Long): Builder {
            this.retry_interval_ms = retry_interval_ms
            return this
        }

        fun read_timeout_ms(read_timeout_ms: Long): Builder {
            this.read_timeout_ms = read_timeout_ms
            return this
        }

        fun connect_timeout_ms(connect_timeout_ms: Long): Builder {
            this.connect_timeout_ms = connect_timeout_ms
            return this
        }

        // buildUnknownFields supplies whatever was passed to addUnknownFields, as newBuilder does.
        // Without that, the unknown bytes come back empty.
        override fun build(): DownloadConfig = DownloadConfig(
            download_config_id,
            part_size_bytes,
            max_concurrent_parts,
            max_bandwidth_bytes_per_sec,
            max_retries,
            retry_interval_ms,
            read_timeout_ms,
            connect_timeout_ms,
            buildUnknownFields()
        )
    }

    companion object {
        /**
         * Shared codec passed to the Message constructor. LENGTH_DELIMITED is the wire type used
         * when this message is embedded in another one, and the type URL names it for Any packing.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<DownloadConfig> = object :
                ProtoAdapter<DownloadConfig>(
                FieldEncoding.LENGTH_DELIMITED, 
                DownloadConfig::class, 
                "type.googleapis.com/com.stripe.proto.api.warden.DownloadConfig", 
                Syntax.PROTO_3, 
                null, 
                "src/proto/com/stripe/terminal/terminal/pub/api/armada/warden_service.proto"
            ) {
            // Must apply exactly the same skip rules as encode, or the length prefix will not
            // match the bytes written. With only max_retries = 3 set, the result is a 1-byte key
            // for tag 5 plus a 1-byte varint, so 2 plus the unknown byte count. A negative INT32
            // such as -1 takes 10 value bytes, giving 11.
            override fun encodedSize(`value`: DownloadConfig): Int {
                var size = value.unknownFields.size
                // A string compared equal to "" is omitted. Decoding then starts from "" again, so
                // the value is unchanged after a round trip.
                if (value.download_config_id != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.download_config_id)
                if (value.part_size_bytes != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.part_size_bytes)
                if (value.max_concurrent_parts != 0)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.max_concurrent_parts)
                if (value.max_bandwidth_bytes_per_sec != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.max_bandwidth_bytes_per_sec)
                if (value.max_retries != 0)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_retries)
                if (value.retry_interval_ms != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.retry_interval_ms)
                if (value.read_timeout_ms != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.read_timeout_ms)
                if (value.connect_timeout_ms != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.connect_timeout_ms)
                return size
            }

            // Writes known fields in ascending tag order and appends the preserved unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, `value`: DownloadConfig) {
                if (value.download_config_id != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.download_config_id)
                if (value.part_size_bytes != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.part_size_bytes)
                if (value.max_concurrent_parts != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_concurrent_parts)
                if (value.max_bandwidth_bytes_per_sec != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.max_bandwidth_bytes_per_sec)
                if (value.max_retries != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_retries)
                if (value.retry_interval_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.retry_interval_ms)
                if (value.read_timeout_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 7, value.read_timeout_ms)
                if (value.connect_timeout_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 8, value.connect_timeout_ms)
                // Unknown bytes are written verbatim after the known fields, so tags from a newer
                // schema reappear unchanged when the message is re-encoded.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards. Calls therefore go in
            // the opposite order (unknown bytes first, then tags 8 down to 1) so the finished
            // bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: DownloadConfig) {
                writer.writeBytes(value.unknownFields)
                if (value.connect_timeout_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 8, value.connect_timeout_ms)
                if (value.read_timeout_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 7, value.read_timeout_ms)
                if (value.retry_interval_ms != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.retry_interval_ms)
                if (value.max_retries != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_retries)
                if (value.max_bandwidth_bytes_per_sec != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.max_bandwidth_bytes_per_sec)
                if (value.max_concurrent_parts != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_concurrent_parts)
                if (value.part_size_bytes != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.part_size_bytes)
                if (value.download_config_id != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.download_config_id)
            }

            // Each local starts at its proto3 default, so any tag missing from the input leaves
            // that field at zero or "".
            override fun decode(reader: ProtoReader): DownloadConfig {
                var download_config_id: String = ""
                var part_size_bytes: Long = 0L
                var max_concurrent_parts: Int = 0
                var max_bandwidth_bytes_per_sec: Long = 0L
                var max_retries: Int = 0
                var retry_interval_ms: Long = 0L
                var read_timeout_ms: Long = 0L
                var connect_timeout_ms: Long = 0L
                // forEachTag loops over every tag in this message's bytes and returns the bytes
                // kept by readUnknownField. A tag that appears twice is assigned twice, so its
                // last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A field can arrive in any order on the wire, because each tag is matched
                        // independently rather than by position.
                        1 -> download_config_id = ProtoAdapter.STRING.decode(reader)
                        2 -> part_size_bytes = ProtoAdapter.INT64.decode(reader)
                        3 -> max_concurrent_parts = ProtoAdapter.INT32.decode(reader)
                        4 -> max_bandwidth_bytes_per_sec = ProtoAdapter.INT64.decode(reader)
                        5 -> max_retries = ProtoAdapter.INT32.decode(reader)
                        6 -> retry_interval_ms = ProtoAdapter.INT64.decode(reader)
                        7 -> read_timeout_ms = ProtoAdapter.INT64.decode(reader)
                        8 -> connect_timeout_ms = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments keep this construction correct even if the constructor's
                // parameter order changes.
                return DownloadConfig(
                    download_config_id = download_config_id,
                    part_size_bytes = part_size_bytes,
                    max_concurrent_parts = max_concurrent_parts,
                    max_bandwidth_bytes_per_sec = max_bandwidth_bytes_per_sec,
                    max_retries = max_retries,
                    retry_interval_ms = retry_interval_ms,
                    read_timeout_ms = read_timeout_ms,
                    connect_timeout_ms = connect_timeout_ms,
                    unknownFields = unknownFields
                )
            }

            // None of the eight fields is handled here, so all of them survive redaction. Only the
            // unknown bytes are dropped.
            override fun redact(`value`: DownloadConfig): DownloadConfig = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Applies body to a fresh Builder and builds it. For example, DownloadConfig.build {
         * max_retries = 3 } yields a message with max_retries 3, every other field at its default,
         * and no unknown bytes.
         */
        fun build(body: Builder.() -> Unit): DownloadConfig {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
