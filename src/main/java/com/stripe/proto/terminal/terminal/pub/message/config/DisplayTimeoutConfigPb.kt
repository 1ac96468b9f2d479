/*
 * Models a protobuf message with no declared fields, so its state is just the unknown-field
 * ByteString. The companion ADAPTER fills that ByteString from every tag on decode and writes it
 * back unchanged on encode. Equality, hash and size follow those bytes alone. Builder, newBuilder
 * and copy move the same bytes between instances.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class DisplayTimeoutConfigPb(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DisplayTimeoutConfigPb, DisplayTimeoutConfigPb.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    // Copying the unknown bytes into the builder lets build() round-trip this message unchanged.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DisplayTimeoutConfigPb) return false
    // This byte comparison is the only check, so instances carrying identical bytes are equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "DisplayTimeoutConfigPb{}"

  fun copy(unknownFields: ByteString = this.unknownFields): DisplayTimeoutConfigPb =
      DisplayTimeoutConfigPb(unknownFields)

  class Builder : Message.Builder<DisplayTimeoutConfigPb, Builder>() {
    override fun build(): DisplayTimeoutConfigPb = DisplayTimeoutConfigPb(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DisplayTimeoutConfigPb> = object : ProtoAdapter<DisplayTimeoutConfigPb>(
        FieldEncoding.LENGTH_DELIMITED, 
        DisplayTimeoutConfigPb::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.DisplayTimeoutConfigPb", 
        PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/message/config/display_timeout_config.proto"
      ) {
      override fun encodedSize(`value`: DisplayTimeoutConfigPb): Int {
        // The size equals the unknown byte count; an empty message gives 0.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DisplayTimeoutConfigPb) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DisplayTimeoutConfigPb) {
        // Both encode overloads write the same bytes, so the choice of writer does not change the
        // output.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DisplayTimeoutConfigPb {
        // The message has no declared fields, so every tag is kept as an unknown field.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return DisplayTimeoutConfigPb(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes is all redaction can do here, since there are no declared
      // fields to keep.
      override fun redact(`value`: DisplayTimeoutConfigPb): DisplayTimeoutConfigPb = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder, so any unknown bytes must be added inside it before
     * build().
     */
    inline fun build(body: Builder.() -> Unit): DisplayTimeoutConfigPb = Builder().apply(body).build()
  }
}
