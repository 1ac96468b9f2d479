/*
 * Wire protocol-buffer message with no declared fields, whose only content is unknownFields, the
 * bytes kept from decoding so they survive re-encoding. equals, hashCode and copy work on those
 * bytes alone. The Builder carries them through addUnknownFields and buildUnknownFields. The
 * companion ADAPTER writes them out as they are, reads every tag as unknown and drops them in
 * redact.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class UpdateAidResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateAidResponse, UpdateAidResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateAidResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * No caching is done here: the hash is simply that of the unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints the same text every time, even when unknown bytes are present.
   */
  override fun toString(): String = "UpdateAidResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): UpdateAidResponse =
      UpdateAidResponse(unknownFields)

  class Builder : Message.Builder<UpdateAidResponse, Builder>() {
    override fun build(): UpdateAidResponse {
      return UpdateAidResponse(
        unknownFields = buildUnknownFields()
      )
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateAidResponse> = object : ProtoAdapter<UpdateAidResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      UpdateAidResponse::class,
      "type.googleapis.com/UpdateAidResponse",
      Syntax.PROTO_3,
      null,
      "com/stripe/bbpos/sdk/update_aid.proto"
    ) {
      // The size is just the byte count of unknownFields, so a message without unknown bytes
      // encodes to zero bytes.
      override fun encodedSize(`value`: UpdateAidResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UpdateAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: UpdateAidResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateAidResponse {
        // No tag is declared, so every tag is stored as unknown bytes and returned by forEachTag.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return UpdateAidResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves a message equal to UpdateAidResponse().
      override fun redact(`value`: UpdateAidResponse): UpdateAidResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builder declares no fields of its own, so the lambda can only add unknown fields.
     */
    inline fun build(body: Builder.() -> Unit): UpdateAidResponse = Builder().apply(body).build()
  }
}
