/*
 * Holds one proto3 boolean flag, skip_cvc, as an immutable Wire message and converts it to and
 * from protobuf bytes. The companion ADAPTER does sizing, encoding, decoding and redaction.
 * Builder and the companion build function give mutable construction that ends in build().
 * newBuilder and copy carry both the flag and any unrecognized field bytes, so those bytes survive
 * a decode and re-encode. A false flag is never written, so it costs zero bytes and decodes back
 * to the default.
 */
package com.stripe.proto.terminal.terminal.pub.common.server_driven_integration

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class MotoConfiguration(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "skipCvc",
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val skip_cvc: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MotoConfiguration, MotoConfiguration.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.skip_cvc = skip_cvc
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MotoConfiguration) return false
    // Preserved unknown bytes take part in equality, so two messages with the same flag but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    return skip_cvc == other.skip_cvc
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
    // computed hash is exactly 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + skip_cvc.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """skip_cvc=$skip_cvc"""
    return result.joinToString(prefix = "MotoConfiguration{", separator = ", ", postfix = "}")
  }

  public fun copy(skip_cvc: Boolean = this.skip_cvc, unknownFields: ByteString = this.unknownFields): MotoConfiguration = MotoConfiguration(skip_cvc, unknownFields)

  public class Builder : Message.Builder<MotoConfiguration, Builder>() {
    @JvmField
    public var skip_cvc: Boolean = false

    public fun skip_cvc(skip_cvc: Boolean): Builder {
      this.skip_cvc = skip_cvc
      return this
    }

    @OptIn(ExperimentalStdlibApi::class)
    public override fun build(): MotoConfiguration = MotoConfiguration(
      skip_cvc = skip_cvc,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MotoConfiguration> = object : ProtoAdapter<MotoConfiguration>(
      FieldEncoding.LENGTH_DELIMITED, 
      MotoConfiguration::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.common.server_driven_integration.MotoConfiguration", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/common/server_driven_integration/common.proto"
    ) {
      public override fun encodedSize(`value`: MotoConfiguration): Int {
        var size = value.unknownFields.size
        // A true flag costs one tag byte plus one varint byte, so the size is 2 plus the unknown
        // bytes; false adds nothing because proto3 omits default values.
        if (value.skip_cvc != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.skip_cvc)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MotoConfiguration) {
        if (value.skip_cvc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.skip_cvc)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backward, so the steps run in the
      // opposite order to the forward encoder; the output is still field 1 followed by the unknown
      // bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: MotoConfiguration) {
        writer.writeBytes(value.unknownFields)
        if (value.skip_cvc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.skip_cvc)
      }

      public override fun decode(reader: ProtoReader): MotoConfiguration {
        var skip_cvc: Boolean = false
        // forEachTag visits each field on the wire and returns the bytes of fields handed to
        // readUnknownField; if tag 1 repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> skip_cvc = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MotoConfiguration(
          skip_cvc = skip_cvc,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips unknown fields, because skip_cvc is not marked as redacted.
      public override fun redact(`value`: MotoConfiguration): MotoConfiguration = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin DSL entry point: body sets Builder fields in place, then build() freezes them into an
     * immutable message.
     */
    public fun build(body: Builder.() -> Unit): MotoConfiguration {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
