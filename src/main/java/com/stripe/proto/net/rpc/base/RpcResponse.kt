@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.net.rpc.base

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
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

/**
 * The answer to one RPC: the encoded response message, or an error of the application or of the RPC itself.
 */
public class RpcResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val response: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "applicationErrorCode",
    schemaIndex = 1,
  )
  @JvmField
  public val application_error_code: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rpcErrorCode",
    schemaIndex = 2,
  )
  @JvmField
  public val rpc_error_code: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 3,
  )
  @JvmField
  public val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RpcResponse, RpcResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.response = response
    builder.application_error_code = application_error_code
    builder.rpc_error_code = rpc_error_code
    builder.error_message = error_message
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RpcResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (response != other.response) return false
    if (application_error_code != other.application_error_code) return false
    if (rpc_error_code != other.rpc_error_code) return false
    if (error_message != other.error_message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + response.hashCode()
      result = result * 37 + application_error_code.hashCode()
      result = result * 37 + rpc_error_code.hashCode()
      result = result * 37 + error_message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """response=$response"""
    result += """application_error_code=$application_error_code"""
    result += """rpc_error_code=$rpc_error_code"""
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix = "RpcResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    response: ByteString = this.response,
    application_error_code: Int = this.application_error_code,
    rpc_error_code: Int = this.rpc_error_code,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): RpcResponse = RpcResponse(response, application_error_code, rpc_error_code, error_message, unknownFields)

  public class Builder : Message.Builder<RpcResponse, Builder>() {
    @JvmField
    public var response: ByteString = ByteString.EMPTY

    @JvmField
    public var application_error_code: Int = 0

    @JvmField
    public var rpc_error_code: Int = 0

    @JvmField
    public var error_message: String = ""

    public fun response(response: ByteString): Builder {
      this.response = response
      return this
    }

    public fun application_error_code(application_error_code: Int): Builder {
      this.application_error_code = application_error_code
      return this
    }

    public fun rpc_error_code(rpc_error_code: Int): Builder {
      this.rpc_error_code = rpc_error_code
      return this
    }

    public fun error_message(error_message: String): Builder {
      this.error_message = error_message
      return this
    }

    override fun build(): RpcResponse = RpcResponse(
      response = response,
      application_error_code = application_error_code,
      rpc_error_code = rpc_error_code,
      error_message = error_message,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RpcResponse> = object : ProtoAdapter<RpcResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      RpcResponse::class,
      "type.googleapis.com/com.stripe.net.rpc.base.RpcResponse",
      PROTO_3,
      null,
      "com/stripe/net/rpc/base/rpc.proto"
    ) {
      override fun encodedSize(`value`: RpcResponse): Int {
        var size = value.unknownFields.size
        if (value.response != okio.ByteString.EMPTY) {
          size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.response)
        }
        if (value.application_error_code != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.application_error_code)
        }
        if (value.rpc_error_code != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rpc_error_code)
        }
        if (value.error_message != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_message)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RpcResponse) {
        if (value.response != okio.ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.response)
        }
        if (value.application_error_code != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.application_error_code)
        }
        if (value.rpc_error_code != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rpc_error_code)
        }
        if (value.error_message != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_message)
        }
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RpcResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_message)
        }
        if (value.rpc_error_code != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rpc_error_code)
        }
        if (value.application_error_code != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.application_error_code)
        }
        if (value.response != okio.ByteString.EMPTY) {
          ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.response)
        }
      }

      override fun decode(reader: ProtoReader): RpcResponse {
        var response: ByteString = ByteString.EMPTY
        var application_error_code: Int = 0
        var rpc_error_code: Int = 0
        var error_message: String = ""
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              2, 3 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> response = ProtoAdapter.BYTES.decode(reader)
            2 -> application_error_code = ProtoAdapter.INT32.decode(reader)
            3 -> rpc_error_code = ProtoAdapter.INT32.decode(reader)
            4 -> error_message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RpcResponse(
          response = response,
          application_error_code = application_error_code,
          rpc_error_code = rpc_error_code,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: RpcResponse): RpcResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): RpcResponse = Builder().apply(body).build()
  }
}
