/*
 * Wire protocol-buffer message with a proto3 string app_index (tag 1), a nullable string aid (tag
 * 2) and a string-to-string map data (tag 3), plus unrecognised bytes kept as unknownFields.
 * Instances are read-only: changes go through newBuilder or copy, and Builder.build turns the
 * edited values back into a new message. The companion ADAPTER does all serialisation. Its encode
 * writes tags in ascending order, decode rebuilds the message tag by tag, and redact strips
 * unknown bytes. equals and hashCode both cover the three fields and unknownFields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UpdateAidRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appIndex",
    schemaIndex = 0,
  )
  @JvmField
  val app_index: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  @JvmField
  val aid: String? = null,
  data_: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateAidRequest, UpdateAidRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * declaredName keeps the schema name data, while the Kotlin property carries a trailing
   * underscore.
   */
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "data",
    schemaIndex = 2,
  )
  @JvmField
  val data_: Map<String, String> = immutableCopyOf("data_", data_)

  /**
   * Copies every field, including unknown bytes, into a fresh Builder, so building it unchanged
   * gives a message equal to this one.
   */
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
    if (other !is UpdateAidRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    if (aid != other.aid) return false
    if (data_ != other.data_) return false
    return true
  }

  /**
   * Caches the hash in the base-class field, with zero meaning not yet computed. A message whose
   * hash works out to exactly 0 is therefore recomputed on each call. Each field is folded in with
   * multiplier 37, and a null aid counts as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + app_index.hashCode()
      result = result * 37 + (aid?.hashCode() ?: 0)
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * app_index is always listed, even when empty. aid appears only if non-null and data_ only if
   * non-empty, and unknownFields is never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """app_index=${sanitize(app_index)}"""
    if (aid != null) result += """aid=${sanitize(aid)}"""
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "UpdateAidRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, and the result is a new message rather than a
   * changed one.
   */
  fun copy(
    app_index: String = this.app_index,
    aid: String? = this.aid,
    data_: Map<String, String> = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): UpdateAidRequest = UpdateAidRequest(app_index, aid, data_, unknownFields)

  /**
   * Mutable counterpart used by newBuilder and the companion build. Its defaults match the
   * constructor's proto3 defaults, so building a fresh Builder gives an all-default message.
   */
  class Builder : Message.Builder<UpdateAidRequest, Builder>() {
     @JvmField
    var app_index: String = ""

     @JvmField
    var aid: String? = null

     @JvmField
    var data_: Map<String, String> = emptyMap()

    fun app_index(app_index: String) = apply {
      this.app_index = app_index
    }

    fun aid(aid: String?) = apply {
      this.aid = aid
    }

    fun data_(data_: Map<String, String>) = apply {
      this.data_ = data_
    }

    // Unknown bytes gathered through addUnknownFields are attached here by buildUnknownFields.
    override fun build(): UpdateAidRequest {
      return UpdateAidRequest(
        app_index = app_index,
        aid = aid,
        data_ = data_,
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateAidRequest> = object : ProtoAdapter<UpdateAidRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      UpdateAidRequest::class,
      "type.googleapis.com/UpdateAidRequest",
      Syntax.PROTO_3,
      null,
      "com/stripe/bbpos/sdk/update_aid.proto"
    ) {
      // Created lazily on first use and then shared by the size, encode and decode steps for tag
      // 3.
      private val dataAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must agree with encode byte for byte. app_index is counted only when non-empty, following
      // proto3 omission of default strings, while aid and data_ are left to their adapters.
      override fun encodedSize(`value`: UpdateAidRequest): Int {
        var size = value.unknownFields.size
        if (value.app_index != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.aid)
        size += dataAdapter.encodedSizeWithTag(3, value.data_)
        return size
      }

      // Writes tags 1, 2 and 3 in order and appends unknown bytes last, so re-encoding a decoded
      // message keeps fields it did not recognise.
      override fun encode(writer: ProtoWriter, `value`: UpdateAidRequest) {
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so these steps run in the
      // reverse order of the forward encode to produce the same byte order.
      override fun encode(writer: ReverseProtoWriter, `value`: UpdateAidRequest) {
        writer.writeBytes(value.unknownFields)
        dataAdapter.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      // Starts from proto3 defaults, so missing tags leave an empty app_index, a null aid and an
      // empty map. A repeated tag 1 or 2 overwrites the earlier value, so the last one wins. Each
      // tag 3 entry is merged into data_, and a later duplicate key replaces the earlier one.
      // Other tags are read into the unknownFields that forEachTag returns.
      override fun decode(reader: ProtoReader): UpdateAidRequest {
        var app_index: String = ""
        var aid: String? = null
        val data_ = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            2 -> aid = ProtoAdapter.STRING.decode(reader)
            3 -> data_.putAll(dataAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateAidRequest(
          app_index = app_index,
          aid = aid,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and app_index, aid and data_ carry over unchanged.
      override fun redact(`value`: UpdateAidRequest): UpdateAidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Configures a Builder in a lambda and returns the built message, for example
     * UpdateAidRequest.build { app_index = "x" }.
     */
    inline fun build(body: Builder.() -> Unit): UpdateAidRequest = Builder().apply(body).build()
  }
}
