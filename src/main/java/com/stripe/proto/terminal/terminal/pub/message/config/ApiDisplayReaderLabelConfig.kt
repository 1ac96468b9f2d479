/*
 * Holds one proto3 boolean flag as an immutable Wire message and converts it to and from protobuf
 * bytes. The companion ADAPTER sizes, encodes, decodes and redacts it. newBuilder, Builder and
 * copy move the flag and the preserved unknown-field bytes between instances. Decoding collects
 * unrecognized tags into unknownFields and encoding writes them back, so those bytes survive a
 * decode-encode round trip. A false flag is never written, so false and an absent field decode
 * alike.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import okio.ByteString

/**
 * Configuration for displaying the reader label.
 */
public class ApiDisplayReaderLabelConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val enabled: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ApiDisplayReaderLabelConfig, ApiDisplayReaderLabelConfig.Builder>(ADAPTER, unknownFields)
    {
  /**
   * Copies the flag and the raw unknown bytes into a fresh Builder, so calling build() on it
   * unchanged gives an instance equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.enabled = enabled
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equal only when both the flag and the preserved unknown bytes match; one instance decoded with
   * an extra unrecognized tag differs from another built with the same flag alone.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiDisplayReaderLabelConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed; a hash that
   * really is 0 is recomputed on each call, which is harmless because the inputs never change.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only the known field is listed; unknown bytes are left out of the text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """enabled=$enabled"""
    return result.joinToString(prefix = "ApiDisplayReaderLabelConfig{", separator = ", ", postfix =
        "}")
  }

  /**
   * unknownFields carries over unless overridden, which redact relies on to clear just those
   * bytes.
   */
  public fun copy(enabled: Boolean = this.enabled, unknownFields: ByteString = this.unknownFields) =
      ApiDisplayReaderLabelConfig(enabled, unknownFields)

  public class Builder :
      Message.Builder<ApiDisplayReaderLabelConfig, Builder>() {
    // Staging value read by build(); it starts false to match the constructor default.
    @JvmField
    public var enabled: Boolean = false

    public fun enabled(enabled: Boolean): Builder {
      this.enabled = enabled
      return this
    }

    public override fun build(): ApiDisplayReaderLabelConfig =
        ApiDisplayReaderLabelConfig(enabled, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiDisplayReaderLabelConfig> =
        object : ProtoAdapter<ApiDisplayReaderLabelConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiDisplayReaderLabelConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiDisplayReaderLabelConfig",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/config/display_reader_label_config.proto"
    ) {
      // Must agree with encode: unknown bytes plus tag 1 only when the flag is true. That is one
      // key byte and one varint byte, so true with no unknown bytes gives 2 and false gives 0.
      public override fun encodedSize(value: ApiDisplayReaderLabelConfig): Int {
        var size = value.unknownFields.size
        if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: ApiDisplayReaderLabelConfig) {
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the back, so writing the unknown bytes first places them
      // after field 1, the same layout as the forward encode.
      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, value: ApiDisplayReaderLabelConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): ApiDisplayReaderLabelConfig {
        // Remains false when tag 1 never appears, which matches encode leaving false out.
        var enabled: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value read wins.
            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApiDisplayReaderLabelConfig(enabled, unknownFields)
      }

      // Only the unknown bytes are cleared; the flag is kept.
      public override fun redact(value: ApiDisplayReaderLabelConfig): ApiDisplayReaderLabelConfig =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Configures a Builder inside a lambda, e.g. build { enabled = true }.
     */
    public inline fun build(body: Builder.() -> Unit): ApiDisplayReaderLabelConfig =
        Builder().apply(body).build()
  }
}
