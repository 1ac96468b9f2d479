/*
 * Models a proto3 message with no declared fields, so every byte it decodes is kept as
 * unknownFields and written back unchanged. Equality, hashing and encoded size therefore depend
 * only on those bytes. The companion ADAPTER serializes it, and the Builder only gathers unknown
 * fields.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class ReadAidResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReadAidResponse, ReadAidResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReadAidResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on each call from the unknown bytes alone, with no cache.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown fields are never shown, so every instance prints the same text.
   */
  override fun toString(): String = "ReadAidResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): ReadAidResponse =
      ReadAidResponse(unknownFields)

  class Builder : Message.Builder<ReadAidResponse, Builder>() {
    override fun build(): ReadAidResponse = ReadAidResponse(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReadAidResponse> = object : ProtoAdapter<ReadAidResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReadAidResponse::class, 
      "type.googleapis.com/ReadAidResponse", 
      PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/read_aid.proto"
    ) {
      override fun encodedSize(`value`: ReadAidResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReadAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // With nothing else to write, forward and reverse encoding produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: ReadAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReadAidResponse {
        // Every tag goes to readUnknownField, so no input bytes are dropped.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReadAidResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message equal to ReadAidResponse().
      override fun redact(`value`: ReadAidResponse): ReadAidResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): ReadAidResponse = Builder().apply(body).build()
  }
}
