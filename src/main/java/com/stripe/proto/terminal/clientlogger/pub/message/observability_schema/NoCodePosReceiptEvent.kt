/*
 * Defines a proto3 message, built on Wire, that records a receipt event as three enum fields and
 * an error-code string, plus the raw bytes of any fields the decoder did not recognise. All four
 * fields are read-only, so a change goes through newBuilder or copy, and Builder.build returns a
 * new instance. The companion ADAPTER serialises and parses the message. On write it skips every
 * field that equals its default, and on read it keeps unknown tags and unknown enum numbers as
 * unknown fields, so re-encoding does not lose them. Each nested enum has its own adapter, which
 * the message adapter calls for tags 1 to 3.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Observability event for a No-Code POS receipt: where it was started from,
 * the chosen receipt channel and the stage it reached.
 */
public class NoCodePosReceiptEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Source#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val source: Source = Source.SOURCE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Channel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val channel: Channel = Channel.CHANNEL_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent${'$'}Stage#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val stage: Stage = Stage.STAGE_UNSPECIFIED,
  error_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NoCodePosReceiptEvent, NoCodePosReceiptEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 4 is a string whose JSON name is errorCode. OMIT_IDENTITY means an empty string is treated
   * as unset and is left out of the encoded bytes.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "errorCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val error_code: String = error_code

  /**
   * Copies every field and the preserved unknown bytes, so calling build() on an unchanged builder
   * gives a message equal to this one.
   */
  override public fun newBuilder(): Builder {
    val builder = Builder()
    builder.source = source
    builder.channel = channel
    builder.stage = stage
    builder.error_code = error_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality includes unknownFields, so two events with the same known fields but different
   * preserved bytes are not equal.
   */
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NoCodePosReceiptEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (source != other.source) return false
    if (channel != other.channel) return false
    if (stage != other.stage) return false
    if (error_code != other.error_code) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. If the
   * combined value itself comes out as 0, it is recomputed on every call. Each step multiplies by
   * 37 before adding the next field's hash, so field order matters.
   */
  override public fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + channel.hashCode()
      result = result * 37 + stage.hashCode()
      result = result * 37 + error_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only the string field passes through sanitize. Enums print by constant name, and unknown
   * fields are not shown.
   */
  override public fun toString(): String {
    val result = mutableListOf<String>()
    result += """source=$source"""
    result += """channel=$channel"""
    result += """stage=$stage"""
    result += """error_code=${sanitize(error_code)}"""
    return result.joinToString(prefix = "NoCodePosReceiptEvent{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(stage = Stage.STAGE_FAILED) changes only
   * the stage and keeps the unknown bytes.
   */
  public fun copy(
    source: Source = this.source,
    channel: Channel = this.channel,
    stage: Stage = this.stage,
    error_code: String = this.error_code,
    unknownFields: ByteString = this.unknownFields,
  ): NoCodePosReceiptEvent = NoCodePosReceiptEvent(source, channel, stage, error_code, unknownFields)

  /**
   * Mutable counterpart of the message. Its fields start at the same defaults as the constructor,
   * so an untouched builder builds an all-default event.
   */
  public class Builder : Message.Builder<NoCodePosReceiptEvent, Builder>() {
    @JvmField
    public var source: Source = Source.SOURCE_UNSPECIFIED

    @JvmField
    public var channel: Channel = Channel.CHANNEL_UNSPECIFIED

    @JvmField
    public var stage: Stage = Stage.STAGE_UNSPECIFIED

    @JvmField
    public var error_code: String = ""

    public fun source(source: Source): Builder = apply {
      this.source = source
    }

    public fun channel(channel: Channel): Builder = apply {
      this.channel = channel
    }

    public fun stage(stage: Stage): Builder = apply {
      this.stage = stage
    }

    public fun error_code(error_code: String): Builder = apply {
      this.error_code = error_code
    }

    // buildUnknownFields gathers whatever was passed to addUnknownFields, for example the bytes
    // copied in by newBuilder.
    override public fun build(): NoCodePosReceiptEvent = NoCodePosReceiptEvent(
      source = source,
      channel = channel,
      stage = stage,
      error_code = error_code,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Each constant's number is its wire value. Number 0 is the default and is never written.
   */
  public enum class Channel(
    override val value: Int,
  ) : WireEnum {
    CHANNEL_UNSPECIFIED(0),
    CHANNEL_EMAIL(1),
    CHANNEL_PRINT(2),
    CHANNEL_NO_RECEIPT(3),
    ;

    public companion object {
      /**
       * The adapter treats CHANNEL_UNSPECIFIED as the proto3 identity value. When fromValue
       * returns null, decoding throws EnumConstantNotFoundException, which the message decoder
       * catches.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Channel> = object : EnumAdapter<Channel>(
        Channel::class,
        Syntax.PROTO_3,
        CHANNEL_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Channel? = Channel.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Channel? = when (value) {
        0 -> CHANNEL_UNSPECIFIED
        1 -> CHANNEL_EMAIL
        2 -> CHANNEL_PRINT
        3 -> CHANNEL_NO_RECEIPT
        else -> null
      }
    }
  }

  /**
   * Where the receipt flow began. The numbering and null-on-unknown behaviour are the same as in
   * Channel.
   */
  public enum class Source(
    override val value: Int,
  ) : WireEnum {
    SOURCE_UNSPECIFIED(0),
    SOURCE_POST_PAYMENT(1),
    SOURCE_POST_REFUND(2),
    SOURCE_TRANSACTION_HISTORY(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Source> = object : EnumAdapter<Source>(
        Source::class,
        Syntax.PROTO_3,
        SOURCE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Source? = Source.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Source? = when (value) {
        0 -> SOURCE_UNSPECIFIED
        1 -> SOURCE_POST_PAYMENT
        2 -> SOURCE_POST_REFUND
        3 -> SOURCE_TRANSACTION_HISTORY
        else -> null
      }
    }
  }

  /**
   * How far the receipt flow progressed, numbered and decoded the same way as the other two enums.
   */
  public enum class Stage(
    override val value: Int,
  ) : WireEnum {
    STAGE_UNSPECIFIED(0),
    STAGE_SELECTED(1),
    STAGE_SUCCEEDED(2),
    STAGE_FAILED(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Stage> = object : EnumAdapter<Stage>(
        Stage::class,
        Syntax.PROTO_3,
        STAGE_UNSPECIFIED
      ) {
        override fun fromValue(value: Int): Stage? = Stage.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Stage? = when (value) {
        0 -> STAGE_UNSPECIFIED
        1 -> STAGE_SELECTED
        2 -> STAGE_SUCCEEDED
        3 -> STAGE_FAILED
        else -> null
      }
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Message-level adapter: length-delimited encoding, proto3 syntax and a type URL, with the
     * source .proto path recorded for reference.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<NoCodePosReceiptEvent> = object : ProtoAdapter<NoCodePosReceiptEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      NoCodePosReceiptEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Starts from the size of the preserved unknown bytes and adds tag plus value size for each
      // non-default field. For example, an event with only stage = STAGE_FAILED adds one key byte,
      // (3 << 3) = 24, and one varint byte, 3, for a total of 2.
      override fun encodedSize(`value`: NoCodePosReceiptEvent): Int {
        var size = value.unknownFields.size
        if (value.source != Source.SOURCE_UNSPECIFIED) size += Source.ADAPTER.encodedSizeWithTag(1, value.source)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) size += Channel.ADAPTER.encodedSizeWithTag(2, value.channel)
        if (value.stage != Stage.STAGE_UNSPECIFIED) size += Stage.ADAPTER.encodedSizeWithTag(3, value.stage)
        if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_code)
        return size
      }

      // Writes the known fields in tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: NoCodePosReceiptEvent) {
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 1, value.source)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order. This yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: NoCodePosReceiptEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_code)
        if (value.stage != Stage.STAGE_UNSPECIFIED) Stage.ADAPTER.encodeWithTag(writer, 3, value.stage)
        if (value.channel != Channel.CHANNEL_UNSPECIFIED) Channel.ADAPTER.encodeWithTag(writer, 2, value.channel)
        if (value.source != Source.SOURCE_UNSPECIFIED) Source.ADAPTER.encodeWithTag(writer, 1, value.source)
      }

      // Each local starts at its default, so any field missing from the input decodes as unset.
      override fun decode(reader: ProtoReader): NoCodePosReceiptEvent {
        var source: Source = Source.SOURCE_UNSPECIFIED
        var channel: Channel = Channel.CHANNEL_UNSPECIFIED
        var stage: Stage = Stage.STAGE_UNSPECIFIED
        var errorCode: String = ""
        // forEachTag loops over every tag in the message and returns the unknown fields collected
        // along the way. Tags other than 1 to 4 are read as unknown and kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised enum number is kept as a varint unknown field under the same tag,
            // and the field keeps its earlier value. For example, source number 7 yields
            // SOURCE_UNSPECIFIED plus an unknown field with tag 1 and value 7, which is written
            // back out on re-encoding.
            1 -> try {
              source = Source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              channel = Channel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              stage = Stage.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 4 appears more than once, the last value wins.
            4 -> errorCode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NoCodePosReceiptEvent(
          source = source,
          channel = channel,
          stage = stage,
          error_code = errorCode,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the preserved unknown bytes. No known field is marked for redaction,
      // so all four values are kept.
      override fun redact(`value`: NoCodePosReceiptEvent): NoCodePosReceiptEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Runs the given block on a fresh Builder and builds the result, for example build { stage =
     * Stage.STAGE_SELECTED }.
     */
    public inline fun build(body: Builder.() -> Unit): NoCodePosReceiptEvent = Builder().apply(body).build()
  }
}
