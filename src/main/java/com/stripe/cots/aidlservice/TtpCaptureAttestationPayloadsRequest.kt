/*
 * Represents a protobuf message with no declared fields, which exists only to carry any unknown
 * fields it was decoded with so they survive decoding and re-encoding. The companion ADAPTER turns
 * bytes into an instance and back, the Builder rebuilds one from collected unknown fields, and
 * equality, hashing, size and encoding all depend only on those unknown bytes.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class TtpCaptureAttestationPayloadsRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpCaptureAttestationPayloadsRequest, TtpCaptureAttestationPayloadsRequest.Builder>(ADAPTER,
    unknownFields) {
  /**
   * The only state to carry over is the unknown fields, so calling build() on the returned builder
   * gives a message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two instances are equal only when their unknown-field bytes match, so two empty messages are
   * equal but one decoded with an extra field is not equal to an empty one.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpCaptureAttestationPayloadsRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses the same single input as equals, which keeps equal messages hashing alike.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints empty braces; unknown fields are never shown.
   */
  public override fun toString(): String = "TtpCaptureAttestationPayloadsRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields):
      TtpCaptureAttestationPayloadsRequest = TtpCaptureAttestationPayloadsRequest(unknownFields)

  public class Builder :
      Message.Builder<TtpCaptureAttestationPayloadsRequest, Builder>() {
    override fun build(): TtpCaptureAttestationPayloadsRequest =
        TtpCaptureAttestationPayloadsRequest(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TtpCaptureAttestationPayloadsRequest> = object :
        ProtoAdapter<TtpCaptureAttestationPayloadsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpCaptureAttestationPayloadsRequest::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpCaptureAttestationPayloadsRequest", 
      Syntax.PROTO_3, 
      
      null,
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    )
      {
      // The size is just the retained unknown bytes, so an empty message encodes to zero bytes.
      public override fun encodedSize(`value`: TtpCaptureAttestationPayloadsRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TtpCaptureAttestationPayloadsRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TtpCaptureAttestationPayloadsRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): TtpCaptureAttestationPayloadsRequest {
        // Every tag in the input goes to readUnknownField, so all incoming fields end up in the
        // returned ByteString and are written back unchanged by encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TtpCaptureAttestationPayloadsRequest(
          unknownFields = unknownFields
        )
      }

      // With no declared fields, redacting always yields a message equal to an empty one.
      public override fun redact(`value`: TtpCaptureAttestationPayloadsRequest):
          TtpCaptureAttestationPayloadsRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the lambda against a fresh Builder, then builds, so any unknown fields it adds end up
     * in the result.
     */
    public fun build(body: Builder.() -> Unit): TtpCaptureAttestationPayloadsRequest {
      val builder = Builder()
      builder.body()
      return builder.build()
    }

    private const val serialVersionUID: Long = 0L
  }
}
