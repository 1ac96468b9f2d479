/*
 * Represents a proto3 message with no declared fields, whose only content is whatever unknown
 * fields it was decoded with. Every tag read during decode goes to readUnknownField, so encoding
 * the result writes those bytes back unchanged, and redact empties them.
 */
package com.stripe.proto.api.armada

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class InitializeForBootResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<InitializeForBootResponse, InitializeForBootResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InitializeForBootResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, the hash is not cached and is derived from unknownFields on
   * each call, consistent with equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown fields are not shown, so every instance prints the same text even when equals says
   * they differ.
   */
  override fun toString(): String = "InitializeForBootResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): InitializeForBootResponse =
      InitializeForBootResponse(unknownFields)

  /**
   * build only collects any unknown fields added to the builder, as there is nothing else to set.
   */
  class Builder : Message.Builder<InitializeForBootResponse, Builder>() {
    override fun build(): InitializeForBootResponse = InitializeForBootResponse(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InitializeForBootResponse> = object :
        ProtoAdapter<InitializeForBootResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      InitializeForBootResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.armada.InitializeForBootResponse", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/api/armada/armada_service.proto"
    ) {
      // With no declared fields, the encoded size is exactly the length of the preserved unknown
      // bytes; an empty response encodes to zero bytes.
      override fun encodedSize(value: InitializeForBootResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: InitializeForBootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: InitializeForBootResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): InitializeForBootResponse {
        // Passing readUnknownField as the per-tag callback preserves each incoming field, and
        // forEachTag returns them as one ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return InitializeForBootResponse(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: InitializeForBootResponse): InitializeForBootResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): InitializeForBootResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
