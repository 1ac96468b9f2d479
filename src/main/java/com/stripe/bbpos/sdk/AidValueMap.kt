package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * The map branch of AidValue: each key holds another AidValue, so the tree nests to any depth.
 */
class AidValueMap(
  entries: Map<String, AidValue> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValueMap, AidValueMap.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.stripe.bbpos.sdk.AidValue#ADAPTER",
    schemaIndex = 0,
  )
  val entries: Map<String, AidValue> = immutableCopyOf("entries", entries)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.entries = entries
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AidValueMap) return false
    if (unknownFields != other.unknownFields) return false
    if (entries != other.entries) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + entries.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (entries.isNotEmpty()) result += """entries=$entries"""
    return result.joinToString(prefix = "AidValueMap{", separator = ", ", postfix = "}")
  }

  fun copy(
    entries: Map<String, AidValue> = this.entries,
    unknownFields: ByteString = this.unknownFields,
  ): AidValueMap = AidValueMap(entries, unknownFields)

  class Builder : Message.Builder<AidValueMap, Builder>() {
    @JvmField
    var entries: Map<String, AidValue> = emptyMap()

    fun entries(entries: Map<String, AidValue>): Builder {
      this.entries = entries
      return this
    }

    override fun build(): AidValueMap = AidValueMap(
      entries = entries,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AidValueMap> = object : ProtoAdapter<AidValueMap>(
      FieldEncoding.LENGTH_DELIMITED,
      AidValueMap::class,
      "type.googleapis.com/AidValueMap",
      PROTO_3,
      null,
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      private val entriesAdapter: ProtoAdapter<Map<String, AidValue>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AidValue.ADAPTER)
      }

      override fun encodedSize(`value`: AidValueMap): Int {
        var size = value.unknownFields.size
        size += entriesAdapter.encodedSizeWithTag(1, value.entries)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AidValueMap) {
        entriesAdapter.encodeWithTag(writer, 1, value.entries)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AidValueMap) {
        writer.writeBytes(value.unknownFields)
        entriesAdapter.encodeWithTag(writer, 1, value.entries)
      }

      override fun decode(reader: ProtoReader): AidValueMap {
        val entries = mutableMapOf<String, AidValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> entries.putAll(entriesAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AidValueMap(
          entries = entries,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: AidValueMap): AidValueMap = value.copy(
        entries = value.entries.redactElements(AidValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): AidValueMap = Builder().apply(body).build()
  }
}
