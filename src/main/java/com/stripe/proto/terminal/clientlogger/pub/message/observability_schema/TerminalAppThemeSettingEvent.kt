/*
 * Holds a proto3 message with a single theme field, plus any fields read from the wire that this
 * class does not recognize. Instances come from the constructor or from copy. They also come from
 * a Builder, which the companion build lambda drives, and every path ends in the same constructor.
 * The companion ADAPTER leaves the theme off the wire when it is THEME_UNSPECIFIED, so a default
 * event encodes to just its unknown-field bytes. Theme numbers the decoder does not recognize are
 * kept as unknown fields rather than dropped, so they survive a decode and re-encode.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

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
import okio.ByteString
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class TerminalAppThemeSettingEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent${'$'}Theme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val theme: Theme = Theme.THEME_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TerminalAppThemeSettingEvent, TerminalAppThemeSettingEvent.Builder>(ADAPTER,
    unknownFields) {
  /**
   * Copies the theme and the retained unknown-field bytes, so calling build() on the returned
   * builder gives an event equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.theme = theme
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two events with the same theme but different
   * preserved bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalAppThemeSettingEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a hash
   * that really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + theme.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """theme=$theme"""
    return result.joinToString(prefix = "TerminalAppThemeSettingEvent{", separator = ", ", postfix =
        "}")
  }

  fun copy(theme: Theme = this.theme, unknownFields: ByteString = this.unknownFields):
      TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme, unknownFields)

  class Builder : Message.Builder<TerminalAppThemeSettingEvent, Builder>() {
    @JvmField
    var theme: Theme = Theme.THEME_UNSPECIFIED

    fun theme(theme: Theme): Builder {
      this.theme = theme
      return this
    }

    // buildUnknownFields() returns whatever bytes were added through addUnknownFields, such as
    // those that newBuilder carries over.
    override fun build(): TerminalAppThemeSettingEvent = TerminalAppThemeSettingEvent(theme,
        buildUnknownFields())
  }

  enum class Theme(
    override val value: Int
  ) : WireEnum {
    THEME_UNSPECIFIED(0),
    THEME_LIGHT(1),
    THEME_DARK(2),
    THEME_SYSTEM(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Theme> = object : EnumAdapter<Theme>(
          Theme::class,
          Syntax.PROTO_3,
          THEME_UNSPECIFIED
      ) {
        // A null result here makes EnumAdapter throw EnumConstantNotFoundException, which decode
        // below catches.
        override fun fromValue(`value`: Int): Theme? = Theme.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Theme? = when (value) {
        0 -> THEME_UNSPECIFIED
        1 -> THEME_LIGHT
        2 -> THEME_DARK
        3 -> THEME_SYSTEM
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TerminalAppThemeSettingEvent> = object :
        ProtoAdapter<TerminalAppThemeSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      TerminalAppThemeSettingEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.TerminalAppThemeSettingEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      override fun encodedSize(`value`: TerminalAppThemeSettingEvent): Int {
        var size = value.unknownFields.size
        // Example: THEME_DARK adds 2 bytes, one key byte for field 1 plus one varint byte for the
        // value 2, while THEME_UNSPECIFIED adds nothing.
        if (value.theme != Theme.THEME_UNSPECIFIED) size +=
            Theme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TerminalAppThemeSettingEvent) {
        if (value.theme != Theme.THEME_UNSPECIFIED) Theme.ADAPTER.encodeWithTag(writer, 1,
            value.theme)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse. Unknown
      // fields are written first here so that they land after field 1, the same byte order the
      // forward encode produces.
      override fun encode(writer: ReverseProtoWriter, `value`: TerminalAppThemeSettingEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != Theme.THEME_UNSPECIFIED) Theme.ADAPTER.encodeWithTag(writer, 1,
            value.theme)
      }

      override fun decode(reader: ProtoReader): TerminalAppThemeSettingEvent {
        var theme: Theme = Theme.THEME_UNSPECIFIED
        // forEachTag visits every field in the input and returns the bytes gathered by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              theme = Theme.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TerminalAppThemeSettingEvent(theme, unknownFields)
      }

      // Redaction clears only the unknown fields; the theme is kept.
      override fun redact(`value`: TerminalAppThemeSettingEvent): TerminalAppThemeSettingEvent =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets Kotlin callers fill the builder inside a lambda, for example build { theme =
     * Theme.THEME_LIGHT }.
     */
    fun build(body: Builder.() -> Unit): TerminalAppThemeSettingEvent {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
