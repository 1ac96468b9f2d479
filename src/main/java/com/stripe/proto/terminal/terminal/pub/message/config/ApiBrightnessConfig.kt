/*
 * Carries one proto3 enum setting, the automatic brightness mode, as an immutable Wire message and
 * maps it to and from protobuf bytes. The companion ADAPTER does sizing, encoding, decoding and
 * redaction, and it hands the field itself to AutoBrightnessMode.ADAPTER. Builder, the build DSL,
 * newBuilder and copy create new instances while keeping any unknown field bytes. The constant
 * numbered 0, AUTO_BRIGHTNESS_MODE_UNSPECIFIED, serves as the default: it is left out on encode
 * and restored when the field is absent on decode. Enum numbers that this code does not know are
 * kept as unknown fields rather than dropped.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

class ApiBrightnessConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.ApiBrightnessConfig${'$'}AutoBrightnessMode#ADAPTER",
    jsonName = "autoBrightnessMode",
    label = WireField.Label.OMIT_IDENTITY,
  )
  @JvmField
  val auto_brightness_mode: AutoBrightnessMode =
      AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApiBrightnessConfig, ApiBrightnessConfig.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.auto_brightness_mode = auto_brightness_mode
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiBrightnessConfig) return false
    // Unknown fields count toward equality, so an unrecognized enum number kept there makes two
    // otherwise identical messages unequal.
    if (unknownFields != other.unknownFields) return false
    return auto_brightness_mode == other.auto_brightness_mode
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed, so a computed hash of 0
    // is recalculated on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + auto_brightness_mode.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """auto_brightness_mode=$auto_brightness_mode"""
    return result.joinToString(prefix = "ApiBrightnessConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(auto_brightness_mode: AutoBrightnessMode = this.auto_brightness_mode,
      unknownFields: ByteString = this.unknownFields): ApiBrightnessConfig =
      ApiBrightnessConfig(auto_brightness_mode, unknownFields)

  public class Builder : Message.Builder<ApiBrightnessConfig, Builder>() {
    @JvmField
    public var auto_brightness_mode: AutoBrightnessMode =
        AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED

    // Returns the same builder so that setter calls can be chained.
    public fun auto_brightness_mode(auto_brightness_mode: AutoBrightnessMode): Builder {
      this.auto_brightness_mode = auto_brightness_mode
      return this
    }

    @OptIn(ExperimentalStdlibApi::class)
    public override fun build(): ApiBrightnessConfig = ApiBrightnessConfig(
      auto_brightness_mode = auto_brightness_mode,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiBrightnessConfig> = object :
        ProtoAdapter<ApiBrightnessConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiBrightnessConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiBrightnessConfig", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/brightness_config.proto"
    ) {
      public override fun encodedSize(`value`: ApiBrightnessConfig): Int {
        var size = value.unknownFields.size
        // Only a non-default mode is sized. For example, ENABLED (2) takes one tag byte plus one
        // varint byte, for 2 bytes beyond the unknown fields.
        if (value.auto_brightness_mode != AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED)
            size +=
            AutoBrightnessMode.ADAPTER.encodedSizeWithTag(1, value.auto_brightness_mode)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApiBrightnessConfig) {
        if (value.auto_brightness_mode != AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED)
            AutoBrightnessMode.ADAPTER.encodeWithTag(writer, 1, value.auto_brightness_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the unknown bytes are written first here in order to land
      // after field 1 in the final output, which matches the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: ApiBrightnessConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.auto_brightness_mode != AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED)
            AutoBrightnessMode.ADAPTER.encodeWithTag(writer, 1, value.auto_brightness_mode)
      }

      public override fun decode(reader: ProtoReader): ApiBrightnessConfig {
        var auto_brightness_mode: AutoBrightnessMode =
            AutoBrightnessMode.AUTO_BRIGHTNESS_MODE_UNSPECIFIED
        // Every field on the wire passes through this lambda, and forEachTag returns whatever was
        // recorded as unknown. A repeated tag 1 keeps the last decodable value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no constant, for example 7, makes the enum adapter throw. The catch
            // records the raw number as a varint unknown field under tag 1, so the mode stays
            // UNSPECIFIED but the number is written back out through unknownFields on encode.
            1 -> try {
              auto_brightness_mode = AutoBrightnessMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ApiBrightnessConfig(
          auto_brightness_mode = auto_brightness_mode,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared, so the brightness mode survives redaction.
      public override fun redact(`value`: ApiBrightnessConfig): ApiBrightnessConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin DSL construction: body mutates a fresh Builder before build() produces the immutable
     * message.
     */
    public fun build(body: Builder.() -> Unit): ApiBrightnessConfig {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }

  /**
   * Each constant's value is its protobuf wire number. A new constant also needs a branch in
   * fromValue, or decoding its number falls into the unknown-field path in decode.
   */
  public enum class AutoBrightnessMode(
    override val `value`: Int,
  ) : WireEnum {
    AUTO_BRIGHTNESS_MODE_UNSPECIFIED(0),
    DEVICE_SET(1),
    ENABLED(2),
    DISABLED(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<AutoBrightnessMode> = object :
          EnumAdapter<AutoBrightnessMode>(
        AutoBrightnessMode::class, 
        Syntax.PROTO_3, 
        AUTO_BRIGHTNESS_MODE_UNSPECIFIED
      ) {
        // EnumAdapter calls this while decoding, and a null result leads to the
        // EnumConstantNotFoundException that decode catches.
        protected override fun fromValue(`value`: Int): AutoBrightnessMode? = AutoBrightnessMode.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): AutoBrightnessMode? = when (value) {
        0 -> AUTO_BRIGHTNESS_MODE_UNSPECIFIED
        1 -> DEVICE_SET
        2 -> ENABLED
        3 -> DISABLED
        else -> null
      }
    }
  }
}
