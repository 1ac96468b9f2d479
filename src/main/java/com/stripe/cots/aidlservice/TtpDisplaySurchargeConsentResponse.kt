/*
 * Defines a protobuf message, built on the Wire library, that answers a request to show a
 * surcharge consent: whether the user accepted, plus an optional error code and message. Instances
 * are immutable; changes go through newBuilder or copy, and a Builder collects values before build
 * creates a new message. The companion ADAPTER turns messages into proto3 bytes and back, keeping
 * any tags it does not recognize in unknownFields so they survive a decode and re-encode. equals,
 * hashCode and toString all read the same three fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Response to a surcharge consent display request.
 */
class TtpDisplaySurchargeConsentResponse(
  /**
   * Whether user accepted the surcharge
   * Default: false
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  val accepted: Boolean = false,
  /**
   * Optional error code
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  @JvmField
  val errorCode: String? = null,
  /**
   * Optional error message
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  @JvmField
  val errorMessage: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpDisplaySurchargeConsentResponse, TtpDisplaySurchargeConsentResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are copied as well, so a message rebuilt from this builder re-encodes any
   * unrecognized tags that came with the original.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.accepted = accepted
    builder.errorCode = errorCode
    builder.errorMessage = errorMessage
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields are part of equality, so two messages with the same three fields but different
   * unrecognized tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpDisplaySurchargeConsentResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (accepted != other.accepted) return false
    if (errorCode != other.errorCode) return false
    if (errorMessage != other.errorMessage) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
   * that really comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accepted.hashCode()
      result = result * 37 + (errorCode?.hashCode() ?: 0)
      result = result * 37 + (errorMessage?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null strings are left out, while accepted is always printed, so a default message prints as
   * TtpDisplaySurchargeConsentResponse{accepted=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "accepted=$accepted"
    if (errorCode != null) result += """errorCode=${sanitize(errorCode)}"""
    if (errorMessage != null) result += """errorMessage=${sanitize(errorMessage)}"""
    return result.joinToString(prefix = "TtpDisplaySurchargeConsentResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    accepted: Boolean = this.accepted,
    errorCode: String? = this.errorCode,
    errorMessage: String? = this.errorMessage,
    unknownFields: ByteString = this.unknownFields
  ): TtpDisplaySurchargeConsentResponse = TtpDisplaySurchargeConsentResponse(accepted, errorCode,
      errorMessage, unknownFields)

  /**
   * Builder defaults match the constructor defaults, so building without setters gives the same
   * message as the no-argument constructor.
   */
  class Builder : Message.Builder<TtpDisplaySurchargeConsentResponse, Builder>() {
    @JvmField
    var accepted: Boolean = false

    @JvmField
    var errorCode: String? = null

    @JvmField
    var errorMessage: String? = null

    /**
     * Whether user accepted the surcharge
     * Default: false
     */
    fun accepted(accepted: Boolean): Builder {
      this.accepted = accepted
      return this
    }

    /**
     * Optional error code
     */
    fun errorCode(errorCode: String?): Builder {
      this.errorCode = errorCode
      return this
    }

    /**
     * Optional error message
     */
    fun errorMessage(errorMessage: String?): Builder {
      this.errorMessage = errorMessage
      return this
    }

    // Unknown fields gathered on the builder, for example from newBuilder, are carried into the
    // new message.
    override fun build(): TtpDisplaySurchargeConsentResponse = TtpDisplaySurchargeConsentResponse(accepted,
        errorCode, errorMessage, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpDisplaySurchargeConsentResponse> = object :
        ProtoAdapter<TtpDisplaySurchargeConsentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpDisplaySurchargeConsentResponse::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpDisplaySurchargeConsentResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    ) {
      // Under proto3 rules accepted is counted only when true; for example, accepted=true with no
      // strings gives 1 key byte plus 1 value byte, 2 bytes in all. Null strings add nothing.
      override fun encodedSize(`value`: TtpDisplaySurchargeConsentResponse): Int {
        var size = value.unknownFields.size
        if (value.accepted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.accepted)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.errorCode)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.errorMessage)
        return size
      }

      // Fields are written in ascending tag order, and the retained unknown bytes are added last.
      override fun encode(writer: ProtoWriter, `value`: TtpDisplaySurchargeConsentResponse) {
        if (value.accepted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.accepted)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorCode)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so the steps here run in the opposite
      // order of the forward encode to give the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: TtpDisplaySurchargeConsentResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorCode)
        if (value.accepted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.accepted)
      }

      // Fields missing from the input keep their defaults. If a tag appears more than once, the
      // last value wins, and unrecognized tags are collected into unknownFields.
      override fun decode(reader: ProtoReader): TtpDisplaySurchargeConsentResponse {
        var accepted: Boolean = false
        var errorCode: String? = null
        var errorMessage: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> accepted = ProtoAdapter.BOOL.decode(reader)
            2 -> errorCode = ProtoAdapter.STRING.decode(reader)
            3 -> errorMessage = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpDisplaySurchargeConsentResponse(
          accepted = accepted,
          errorCode = errorCode,
          errorMessage = errorMessage,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are removed; accepted and both error strings are kept as they are.
      override fun redact(`value`: TtpDisplaySurchargeConsentResponse): TtpDisplaySurchargeConsentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the block on a fresh Builder and then builds, so fields the block does not set keep
     * their defaults.
     */
    inline fun build(block: Builder.() -> Unit): TtpDisplaySurchargeConsentResponse = Builder().apply(block).build()
  }
}
