/*
 * Holds two optional DownloadConfig values, default_config and cellular, as a proto3 message, and
 * converts it to and from protobuf wire bytes through ADAPTER. Builder gathers field values, and
 * build() turns them into an instance whose properties are read-only; newBuilder and copy go the
 * other way. Tags that decoding doesn't recognise are kept as unknownFields bytes and written back
 * on encode, so they survive a decode and re-encode round trip, while redact drops them.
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
import okio.ByteString

class DownloadConfigs(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.warden.DownloadConfig#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "defaultConfig",
    schemaIndex = 0,
  )
  val default_config: DownloadConfig? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.warden.DownloadConfig#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val cellular: DownloadConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DownloadConfigs, DownloadConfigs.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.default_config = default_config
    builder.cellular = cellular
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields is compared too, so two messages with equal named fields but different preserved
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DownloadConfigs) return false
    if (unknownFields != other.unknownFields) return false
    if (default_config != other.default_config) return false
    if (cellular != other.cellular) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * hash that really comes out as 0 is recomputed on every call. Each field is folded in as result
   * * 37 + its hash, and a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (default_config?.hashCode() ?: 0)
      result = result * 37 + (cellular?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with both fields null prints DownloadConfigs{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (default_config != null) result += """default_config=$default_config"""
    if (cellular != null) result += """cellular=$cellular"""
    return result.joinToString(prefix = "DownloadConfigs{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(cellular = x) keeps default_config and
   * unknownFields as they are.
   */
  fun copy(
    default_config: DownloadConfig? = this.default_config,
    cellular: DownloadConfig? = this.cellular,
    unknownFields: ByteString = this.unknownFields,
  ): DownloadConfigs = DownloadConfigs(
    default_config = default_config,
    cellular = cellular,
    unknownFields = unknownFields
  )

  class Builder : Message.Builder<DownloadConfigs, Builder>() {
    @JvmField
    var default_config: DownloadConfig? = null

    @JvmField
    var cellular: DownloadConfig? = null

    fun default_config(default_config: DownloadConfig?) = apply { this.default_config = default_config }

    fun cellular(cellular: DownloadConfig?) = apply { this.cellular = cellular }

    override fun build(): DownloadConfigs = DownloadConfigs(
      default_config = default_config,
      cellular = cellular,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DownloadConfigs> = object : ProtoAdapter<DownloadConfigs>(
      FieldEncoding.LENGTH_DELIMITED, 
      DownloadConfigs::class, 
      "type.googleapis.com/com.stripe.proto.api.warden.DownloadConfigs", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/warden_service.proto"
    ) {
      // Unknown bytes are counted at their raw size because they already contain their own tags.
      // encodedSizeWithTag adds 0 for a null field, matching encode, which writes nothing for it.
      override fun encodedSize(`value`: DownloadConfigs): Int {
        var size = value.unknownFields.size
        size += DownloadConfig.ADAPTER.encodedSizeWithTag(1, value.default_config)
        size += DownloadConfig.ADAPTER.encodedSizeWithTag(2, value.cellular)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DownloadConfigs) {
        DownloadConfig.ADAPTER.encodeWithTag(writer, 1, value.default_config)
        DownloadConfig.ADAPTER.encodeWithTag(writer, 2, value.cellular)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
      // bytes first, then tag 2, then tag 1. This yields the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: DownloadConfigs) {
        writer.writeBytes(value.unknownFields)
        DownloadConfig.ADAPTER.encodeWithTag(writer, 2, value.cellular)
        DownloadConfig.ADAPTER.encodeWithTag(writer, 1, value.default_config)
      }

      override fun decode(reader: ProtoReader): DownloadConfigs {
        var default_config: DownloadConfig? = null
        var cellular: DownloadConfig? = null
        // forEachTag reads until the message ends and returns the bytes of every field passed to
        // readUnknownField. If a tag appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> default_config = DownloadConfig.ADAPTER.decode(reader)
            2 -> cellular = DownloadConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DownloadConfigs(
          default_config = default_config,
          cellular = cellular,
          unknownFields = unknownFields
        )
      }

      // Nested configs are redacted by their own adapter, null stays null, and unknown bytes are
      // cleared.
      override fun redact(`value`: DownloadConfigs): DownloadConfigs = value.copy(
        default_config = value.default_config?.let(DownloadConfig.ADAPTER::redact),
        cellular = value.cellular?.let(DownloadConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * For example, build { cellular = x } applies the lambda to a fresh Builder and then calls
     * build() on it.
     */
    fun build(body: Builder.() -> Unit): DownloadConfigs = Builder().apply(body).build()
  }
}
