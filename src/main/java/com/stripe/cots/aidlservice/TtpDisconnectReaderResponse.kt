@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class TtpDisconnectReaderResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpDisconnectReaderResponse, TtpDisconnectReaderResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpDisconnectReaderResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "TtpDisconnectReaderResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): TtpDisconnectReaderResponse = TtpDisconnectReaderResponse(unknownFields)

  public class Builder : Message.Builder<TtpDisconnectReaderResponse, Builder>() {
    override fun build(): TtpDisconnectReaderResponse = TtpDisconnectReaderResponse(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TtpDisconnectReaderResponse> =
        object : ProtoAdapter<TtpDisconnectReaderResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      TtpDisconnectReaderResponse::class,
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpDisconnectReaderResponse",
      PROTO_3,
      null,
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    ) {
      override fun encodedSize(`value`: TtpDisconnectReaderResponse): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: TtpDisconnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TtpDisconnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TtpDisconnectReaderResponse {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TtpDisconnectReaderResponse(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: TtpDisconnectReaderResponse): TtpDisconnectReaderResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): TtpDisconnectReaderResponse = Builder().apply(body).build()
  }
}
