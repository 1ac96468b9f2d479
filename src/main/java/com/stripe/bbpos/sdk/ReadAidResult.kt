/*
 * Models a proto3 result holding two optional strings, app_index and aid, plus a string-keyed map
 * of AidValue entries, and converts it to and from wire bytes through the companion ADAPTER. Each
 * string is nullable: null means absent and is not written, while "" is written out. The map is
 * copied into an unmodifiable map at construction. The Builder gathers values for build(), and
 * decode fills a mutable map that the constructor then copies. Unknown tags are kept and
 * re-emitted.
 */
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ReadAidResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "appIndex",
    schemaIndex = 0,
  )
  val app_index: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val aid: String? = null,
  data_: Map<String, AidValue> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidResult, ReadAidResult.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.stripe.bbpos.sdk.AidValue#ADAPTER",
    declaredName = "data",
    schemaIndex = 2,
  )
  /**
   * The copy means later changes to the map passed in, such as the mutable map built in decode,
   * cannot alter this message.
   */
  val data_: Map<String, AidValue> = immutableCopyOf("data_", data_)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index = app_index
    builder.aid = aid
    builder.data_ = data_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidResult) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    if (aid != other.aid) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the hashCode field, where 0 marks a hash not yet computed. A null string
    // contributes 0 at its step.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (app_index?.hashCode() ?: 0)
      result = result * 37 + (aid?.hashCode() ?: 0)
      result = result * 37 + data_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (app_index != null) result += """app_index=${sanitize(app_index)}"""
    if (aid != null) result += """aid=${sanitize(aid)}"""
    // Null strings and an empty map are left out, so a default instance prints as ReadAidResult{}.
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "ReadAidResult{", separator = ", ", postfix = "}")
  }

  fun copy(
    app_index: String? = this.app_index,
    aid: String? = this.aid,
    data_: Map<String, AidValue> = this.data_,
    unknownFields: ByteString = this.unknownFields,
  ): ReadAidResult = ReadAidResult(app_index, aid, data_, unknownFields)

  class Builder : Message.Builder<ReadAidResult, Builder>() {
    @JvmField
    var app_index: String? = null

    @JvmField
    var aid: String? = null

    @JvmField
    var data_: Map<String, AidValue> = emptyMap()

    fun app_index(app_index: String?): Builder {
      this.app_index = app_index
      return this
    }

    fun aid(aid: String?): Builder {
      this.aid = aid
      return this
    }

    fun data_(data_: Map<String, AidValue>): Builder {
      this.data_ = data_
      return this
    }

    override fun build(): ReadAidResult = ReadAidResult(
      app_index = app_index,
      aid = aid,
      data_ = data_,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReadAidResult> = object : ProtoAdapter<ReadAidResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidResult::class, 
      "type.googleapis.com/ReadAidResult", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      // Built on first use rather than when ADAPTER is created. Each map entry is encoded as its
      // own tag-3 record with a string key and an AidValue value.
      private val dataAdapter: ProtoAdapter<Map<String, AidValue>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AidValue.ADAPTER)
      }

      override fun encodedSize(`value`: ReadAidResult): Int {
        var size = value.unknownFields.size
        // A null string adds no size, and neither does an empty map, so these sums stay consistent
        // with encode, which writes nothing for them.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.aid)
        size += dataAdapter.encodedSizeWithTag(3, value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReadAidResult) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in reverse tag order because the writer fills from the end, so the output reads
      // 1, 2, 3, then unknown fields, the same as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ReadAidResult) {
        writer.writeBytes(value.unknownFields)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      override fun decode(reader: ProtoReader): ReadAidResult {
        var app_index: String? = null
        var aid: String? = null
        val data_ = mutableMapOf<String, AidValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            2 -> aid = ProtoAdapter.STRING.decode(reader)
            // Each tag-3 record decodes to a map with one entry, and putAll merges it in, so a key
            // seen twice keeps its later value.
            3 -> data_.putAll(dataAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReadAidResult(
          app_index = app_index,
          aid = aid,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Map values pass through AidValue's own redact and unknown fields are dropped; app_index
      // and aid are kept.
      override fun redact(`value`: ReadAidResult): ReadAidResult = value.copy(
        data_ = value.data_.redactElements(AidValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * For example, ReadAidResult.build { aid = "x" } runs the block on a new Builder and returns
     * the result of its build().
     */
    fun build(body: Builder.() -> Unit): ReadAidResult = Builder().apply(body).build()
  }
}
