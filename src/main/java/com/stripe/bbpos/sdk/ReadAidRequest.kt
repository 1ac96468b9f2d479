/*
 * Models a proto3 request carrying one string, app_index, and converts it to and from protobuf
 * wire bytes through the companion ADAPTER. The Builder collects a value for build(), and
 * newBuilder() goes back the other way. The adapter's encode, decode and encodedSize must all
 * agree on field tag 1. Bytes with tags the adapter does not know are kept as unknownFields and
 * written back out, so they survive a decode-and-encode round trip.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ReadAidRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appIndex",
    schemaIndex = 0,
  )
  val app_index: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidRequest, ReadAidRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.app_index = app_index
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part, so two requests with the same app_index but different unrecognized
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (app_index != other.app_index) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the message's hashCode field, where 0 means not yet computed, so a
    // hash that works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + app_index.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """app_index=${sanitize(app_index)}"""
    return result.joinToString(prefix = "ReadAidRequest{", separator = ", ", postfix = "}")
  }

  fun copy(app_index: String = this.app_index, unknownFields: ByteString = this.unknownFields):
      ReadAidRequest = ReadAidRequest(app_index, unknownFields)

  class Builder : Message.Builder<ReadAidRequest, Builder>() {
    @JvmField
    var app_index: String = ""

    fun app_index(app_index: String): Builder {
      this.app_index = app_index
      return this
    }

    override fun build(): ReadAidRequest = ReadAidRequest(
      app_index = app_index,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReadAidRequest> = object : ProtoAdapter<ReadAidRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidRequest::class, 
      "type.googleapis.com/ReadAidRequest", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/read_aid.proto"
    ) {
      override fun encodedSize(`value`: ReadAidRequest): Int {
        var size = value.unknownFields.size
        // An empty app_index adds no bytes, matching encode. For app_index = "7" the size is 1 key
        // byte, 1 length byte and 1 data byte, so 3.
        if (value.app_index != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_index)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReadAidRequest) {
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so writing unknown fields first places
      // them after field 1, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ReadAidRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.app_index != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_index)
      }

      override fun decode(reader: ProtoReader): ReadAidRequest {
        var app_index: String = ""
        // A missing tag 1 leaves app_index as "", so an empty string and an absent field decode
        // alike. If tag 1 repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_index = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReadAidRequest(
          app_index = app_index,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; app_index is kept as it is.
      override fun redact(`value`: ReadAidRequest): ReadAidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): ReadAidRequest = Builder().apply(body).build()
  }
}
