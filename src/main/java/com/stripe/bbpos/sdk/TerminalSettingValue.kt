package com.stripe.bbpos.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import okio.ByteString

/**
 * Holds the Status enum of terminal-setting and AID updates. No code reads or sets its fields, so
 * it declares none; anything received is kept as unknown fields.
 */
class TerminalSettingValue(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TerminalSettingValue, TerminalSettingValue.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TerminalSettingValue) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "TerminalSettingValue{}"

  fun copy(unknownFields: ByteString = this.unknownFields): TerminalSettingValue = TerminalSettingValue(unknownFields)

  class Builder : Message.Builder<TerminalSettingValue, Builder>() {
    override fun build(): TerminalSettingValue = TerminalSettingValue(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TerminalSettingValue> = object : ProtoAdapter<TerminalSettingValue>(
      FieldEncoding.LENGTH_DELIMITED,
      TerminalSettingValue::class,
      "type.googleapis.com/TerminalSettingValue",
      Syntax.PROTO_3,
      null,
      "com/stripe/bbpos/sdk/terminal_setting_value.proto"
    ) {
      override fun encodedSize(`value`: TerminalSettingValue): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TerminalSettingValue) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TerminalSettingValue) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TerminalSettingValue {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TerminalSettingValue(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: TerminalSettingValue): TerminalSettingValue = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): TerminalSettingValue = Builder().apply(body).build()
  }

  enum class Status(
    override val `value`: Int,
  ) : WireEnum {
    TERMINAL_SETTING_STATUS_UNKNOWN(0),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
        Status::class, Syntax.PROTO_3, TERMINAL_SETTING_STATUS_UNKNOWN
      ) {
        override fun fromValue(`value`: Int): Status? = Status.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Status? = when (value) {
        0 -> TERMINAL_SETTING_STATUS_UNKNOWN
        else -> null
      }
    }
  }
}
