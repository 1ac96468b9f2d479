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

public class TtpDisconnectReaderRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpDisconnectReaderRequest, TtpDisconnectReaderRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpDisconnectReaderRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "TtpDisconnectReaderRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): TtpDisconnectReaderRequest = TtpDisconnectReaderRequest(unknownFields)

  public class Builder : Message.Builder<TtpDisconnectReaderRequest, Builder>() {
    override fun build(): TtpDisconnectReaderRequest = TtpDisconnectReaderRequest(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TtpDisconnectReaderRequest> =
        object : ProtoAdapter<TtpDisconnectReaderRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      TtpDisconnectReaderRequest::class,
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpDisconnectReaderRequest",
      PROTO_3,
      null,
      "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
    ) {
      override fun encodedSize(`value`: TtpDisconnectReaderRequest): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: TtpDisconnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TtpDisconnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TtpDisconnectReaderRequest {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TtpDisconnectReaderRequest(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: TtpDisconnectReaderRequest): TtpDisconnectReaderRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): TtpDisconnectReaderRequest = Builder().apply(body).build()
  }
}
