/*
 * Represents a protobuf message holding three optional strings on tags 1, 2 and 3, plus any
 * unknown fields it was decoded with. The companion ADAPTER decodes bytes into an instance and
 * encodes it back, the Builder and copy give changed versions of an immutable instance, and
 * equals, hashCode and toString all depend on the same four values. A null field means the field
 * is absent, so it adds no bytes and does not appear in toString.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class TtpCaptureAttestationPayloadsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val debugBindPayload: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val debugAttestPayload: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  public val debugRotateKeyPayload: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpCaptureAttestationPayloadsResponse, TtpCaptureAttestationPayloadsResponse.Builder>(ADAPTER,
    unknownFields)
      {
  /**
   * Copies all three strings and the unknown fields, so build() on the result gives a message
   * equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.debugBindPayload = debugBindPayload
    builder.debugAttestPayload = debugAttestPayload
    builder.debugRotateKeyPayload = debugRotateKeyPayload
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknown fields first, then each string; a null field and an empty string count as
   * different.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpCaptureAttestationPayloadsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (debugBindPayload != other.debugBindPayload) return false
    if (debugAttestPayload != other.debugAttestPayload) return false
    if (debugRotateKeyPayload != other.debugRotateKeyPayload) return false
    return true
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
   * computed, so a message whose real hash is 0 recomputes on every call. With all three strings
   * null, each null contributes 0, so for an unknown-field hash h the result is h multiplied by 37
   * three times, which is h * 50653.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + debugBindPayload.hashCode()
      result = result * 37 + debugAttestPayload.hashCode()
      result = result * 37 + debugRotateKeyPayload.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, each passed through sanitize; when all three are null the
   * output is just the class name followed by empty braces.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (debugBindPayload != null) result += """debugBindPayload=${sanitize(debugBindPayload)}"""
    if (debugAttestPayload != null) result += """debugAttestPayload=${sanitize(debugAttestPayload)}"""
    if (debugRotateKeyPayload != null) result +=
        """debugRotateKeyPayload=${sanitize(debugRotateKeyPayload)}"""
    return result.joinToString(prefix = "TtpCaptureAttestationPayloadsResponse{", separator = ", ",
        postfix =
        "}")
  }

  public fun copy(
    debugBindPayload: String? = this.debugBindPayload,
    debugAttestPayload: String? = this.debugAttestPayload,
    debugRotateKeyPayload: String? = this.debugRotateKeyPayload,
    unknownFields: ByteString = this.unknownFields,
  ): TtpCaptureAttestationPayloadsResponse = TtpCaptureAttestationPayloadsResponse(
    debugBindPayload = debugBindPayload,
    debugAttestPayload = debugAttestPayload,
    debugRotateKeyPayload = debugRotateKeyPayload,
    unknownFields = unknownFields
  )

  /**
   * Each property starts as null and is changed either directly or through the chaining setters
   * below, which return the same builder.
   */
  public class Builder :
      Message.Builder<TtpCaptureAttestationPayloadsResponse, Builder>() {
    public var debugBindPayload: String? = null

    public var debugAttestPayload: String? = null

    public var debugRotateKeyPayload: String? = null

    public fun debugBindPayload(debugBindPayload: String?): Builder = apply {
      this.debugBindPayload = debugBindPayload
    }

    public fun debugAttestPayload(debugAttestPayload: String?): Builder = apply {
      this.debugAttestPayload = debugAttestPayload
    }

    public fun debugRotateKeyPayload(debugRotateKeyPayload: String?): Builder = apply {
      this.debugRotateKeyPayload = debugRotateKeyPayload
    }

    // Unknown fields added to the builder through the base class are collected by
    // buildUnknownFields and attached to the new message.
    override fun build(): TtpCaptureAttestationPayloadsResponse =
        TtpCaptureAttestationPayloadsResponse(
      debugBindPayload = debugBindPayload,
      debugAttestPayload = debugAttestPayload,
      debugRotateKeyPayload = debugRotateKeyPayload,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TtpCaptureAttestationPayloadsResponse> = object :
        ProtoAdapter<TtpCaptureAttestationPayloadsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpCaptureAttestationPayloadsResponse::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpCaptureAttestationPayloadsResponse", 
      Syntax.PROTO_3, 
      
      null,
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    )
      {
      // Null fields add nothing. For example, debugBindPayload "abc" adds 5 bytes: one tag byte,
      // one length byte and three bytes of text.
      public override fun encodedSize(`value`: TtpCaptureAttestationPayloadsResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.debugBindPayload)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.debugAttestPayload)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.debugRotateKeyPayload)
        return size
      }

      // Writes tags in ascending order, then the unknown fields; the reverse writer below must
      // give the same bytes.
      public override fun encode(writer: ProtoWriter, `value`: TtpCaptureAttestationPayloadsResponse) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.debugBindPayload)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.debugAttestPayload)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.debugRotateKeyPayload)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds its output from the end, so fields are written in the opposite
      // order to the forward encode, and the result still reads tag 1, 2, 3, then the unknown
      // fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: TtpCaptureAttestationPayloadsResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.debugRotateKeyPayload)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.debugAttestPayload)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.debugBindPayload)
      }

      public override fun decode(reader: ProtoReader): TtpCaptureAttestationPayloadsResponse {
        var debugBindPayload: String? = null
        var debugAttestPayload: String? = null
        var debugRotateKeyPayload: String? = null
        // Reads each tag in turn; if a tag appears more than once, the later value overwrites the
        // earlier one. Tags other than 1 to 3 are kept in the returned unknown-field bytes, so
        // re-encoding preserves them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> debugBindPayload = ProtoAdapter.STRING.decode(reader)
            2 -> debugAttestPayload = ProtoAdapter.STRING.decode(reader)
            3 -> debugRotateKeyPayload = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpCaptureAttestationPayloadsResponse(
          debugBindPayload = debugBindPayload,
          debugAttestPayload = debugAttestPayload,
          debugRotateKeyPayload = debugRotateKeyPayload,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; the payload fields are kept.
      public override fun redact(`value`: TtpCaptureAttestationPayloadsResponse):
          TtpCaptureAttestationPayloadsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the lambda against a fresh Builder, so any property it leaves unset stays null in the
     * built message.
     */
    public fun build(body: Builder.() -> Unit): TtpCaptureAttestationPayloadsResponse {
      val builder = Builder()
      builder.body()
      return builder.build()
    }

    private const val serialVersionUID: Long = 0L
  }
}
