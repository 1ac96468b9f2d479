/*
 * Models a protobuf message with no declared fields: its only content is the unknown-field bytes,
 * which the companion ADAPTER collects on decode and writes back unchanged on encode. Size,
 * equality and hash all depend on that one ByteString, and newBuilder, Builder and copy pass it
 * between instances. A nested enum maps the wire integers 0 to 3 to brightness modes, and any
 * other number maps to null.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import okio.ByteString

class BrightnessConfigPb(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BrightnessConfigPb, BrightnessConfigPb.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    // Seeding the builder with the current bytes means build() on an untouched builder yields a
    // message equal to this one.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BrightnessConfigPb) return false
    // With no declared fields, two messages are equal exactly when their unknown bytes match, so
    // two empty instances are equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content, even when unknown bytes are present.
   */
  override fun toString(): String = "BrightnessConfigPb{}"

  fun copy(unknownFields: ByteString = this.unknownFields): BrightnessConfigPb =
      BrightnessConfigPb(unknownFields)

  class Builder : Message.Builder<BrightnessConfigPb, Builder>() {
    override fun build(): BrightnessConfigPb = BrightnessConfigPb(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BrightnessConfigPb> = object : ProtoAdapter<BrightnessConfigPb>(
        FieldEncoding.LENGTH_DELIMITED, 
        BrightnessConfigPb::class, 
        "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.BrightnessConfigPb", 
        PROTO_3, 
        null, 
        "src/proto/com/stripe/terminal/terminal/pub/message/config/brightness_config.proto"
      ) {
      override fun encodedSize(`value`: BrightnessConfigPb): Int {
        // The encoded size is just the raw unknown byte count, so a message decoded from 5 bytes
        // of unrecognized tags reports 5.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BrightnessConfigPb) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BrightnessConfigPb) {
        // The reverse-writer path writes the same bytes as the forward encoder, so both paths give
        // identical output.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BrightnessConfigPb {
        // The message has no declared fields, so every tag is kept as an unknown field.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return BrightnessConfigPb(
          unknownFields = unknownFields
        )
      }

      // Redaction drops every unknown byte, leaving an empty message that encodes to zero bytes.
      override fun redact(`value`: BrightnessConfigPb): BrightnessConfigPb = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    inline fun build(body: Builder.() -> Unit): BrightnessConfigPb = Builder().apply(body).build()
  }

  enum class AutoBrightnessMode(
    override val `value`: Int
  ) : WireEnum {
    AUTO_BRIGHTNESS_MODE_UNSPECIFIED(0),
    DEVICE_SET(1),
    ENABLED(2),
    DISABLED(3),
    ;

    companion object {
      /**
       * The adapter is built with the value-0 constant as the proto3 identity value, the enum's
       * default.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<AutoBrightnessMode> = object : EnumAdapter<AutoBrightnessMode>(
          AutoBrightnessMode::class, 
          PROTO_3, 
          AUTO_BRIGHTNESS_MODE_UNSPECIFIED
        ) {
        override fun fromValue(`value`: Int): AutoBrightnessMode? = AutoBrightnessMode.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): AutoBrightnessMode? = when (value) {
        0 -> AUTO_BRIGHTNESS_MODE_UNSPECIFIED
        1 -> DEVICE_SET
        2 -> ENABLED
        3 -> DISABLED
        else -> null
      }
    }
  }
}
