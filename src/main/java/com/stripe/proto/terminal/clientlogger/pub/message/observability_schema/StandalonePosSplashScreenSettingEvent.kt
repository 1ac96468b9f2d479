/*
 * Defines a proto3 message that records a splash screen setting event as two enums: an action and
 * a screen timeout. The companion ADAPTER writes each field only when it differs from its zero
 * constant. It decodes bytes back into a new instance and keeps unrecognized tags and enum numbers
 * as unknown field bytes, so they survive a round trip. Builder, copy and newBuilder each produce
 * or seed new instances from existing values, including the unknown bytes. Equality and hashing
 * cover both enums plus those preserved bytes.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Splash screen setting event: screen timeout changes and manual screen locks.
 */
public class StandalonePosSplashScreenSettingEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent${'$'}Action#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val action: Action = Action.ACTION_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent${'$'}ScreenTimeout#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "screenTimeout",
    schemaIndex = 1,
  )
  public val screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StandalonePosSplashScreenSettingEvent,
    StandalonePosSplashScreenSettingEvent.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries over both fields and the unknown bytes, so building an unchanged builder yields an
   * event equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.screen_timeout = screen_timeout
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StandalonePosSplashScreenSettingEvent) return false
    // Preserved unknown bytes count toward equality, so two events with the same enums but
    // different leftover wire data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (screen_timeout != other.screen_timeout) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class and 0 means not yet computed. A result that happens to
    // be exactly 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + screen_timeout.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    result += """screen_timeout=$screen_timeout"""
    return result.joinToString(prefix = "StandalonePosSplashScreenSettingEvent{", separator = ", ",
        postfix = "}")
  }

  /**
   * Unknown bytes are kept unless overridden, and redact relies on this to clear only those bytes.
   */
  public fun copy(
    action: Action = this.action,
    screen_timeout: ScreenTimeout = this.screen_timeout,
    unknownFields: ByteString = this.unknownFields,
  ): StandalonePosSplashScreenSettingEvent =
      StandalonePosSplashScreenSettingEvent(action, screen_timeout, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StandalonePosSplashScreenSettingEvent> = object :
        ProtoAdapter<StandalonePosSplashScreenSettingEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      StandalonePosSplashScreenSettingEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.StandalonePosSplashScreenSettingEvent", 
      PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Fields at their zero constant add nothing, so an event with both enums unspecified and no
      // unknown bytes has size 0. For ACTION_MANUAL_SCREEN_LOCK, the size is one key byte for tag
      // 1 plus one varint byte for value 2, giving 2.
      override fun encodedSize(value: StandalonePosSplashScreenSettingEvent): Int {
        var size = value.unknownFields.size
        if (value.action != Action.ACTION_UNSPECIFIED) size += 
            Action.ADAPTER.encodedSizeWithTag(1, value.action)
        if (value.screen_timeout != ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED) size += 
            ScreenTimeout.ADAPTER.encodedSizeWithTag(2, value.screen_timeout)
        return size
      }

      // Fields are written in ascending tag order, and any preserved unknown bytes are appended
      // after them.
      override fun encode(writer: ProtoWriter, value: StandalonePosSplashScreenSettingEvent): Unit
          {
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
        if (value.screen_timeout != ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            ScreenTimeout.ADAPTER.encodeWithTag(writer, 2, value.screen_timeout)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the steps run in the opposite order to the
      // forward encode. The result has the same byte layout: tag 1, then tag 2, then the unknown
      // bytes.
      override fun encode(writer: ReverseProtoWriter, value:
          StandalonePosSplashScreenSettingEvent): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.screen_timeout != ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED)
            ScreenTimeout.ADAPTER.encodeWithTag(writer, 2, value.screen_timeout)
        if (value.action != Action.ACTION_UNSPECIFIED) Action.ADAPTER.encodeWithTag(writer, 1,
            value.action)
      }

      // Locals start at the zero constants, so a missing tag leaves that field unspecified. If a
      // tag repeats, the last value read wins.
      override fun decode(reader: ProtoReader): StandalonePosSplashScreenSettingEvent {
        var action: Action = Action.ACTION_UNSPECIFIED
        var screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              action = Action.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An action number that fromValue does not know, such as 7, is kept as a varint
              // unknown field under tag 1 so that re-encoding writes it back. The field itself
              // keeps its earlier value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              screen_timeout = ScreenTimeout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Same handling as for action: a timeout number outside 0..5 is kept under tag 2 as
              // an unknown varint.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return StandalonePosSplashScreenSettingEvent(
          action = action,
          screen_timeout = screen_timeout,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and both enum values remain visible in the redacted
      // copy.
      override fun redact(value: StandalonePosSplashScreenSettingEvent):
          StandalonePosSplashScreenSettingEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Runs the body on a fresh Builder whose fields start at the zero constants, then builds.
    public inline fun build(body: Builder.() -> Unit):
        StandalonePosSplashScreenSettingEvent = Builder().apply(body).build()
  }

  public enum class Action(
    override val value: Int,
  ) : WireEnum {
    /**
     * Zero is the proto3 default and is never written on the wire by this adapter.
     */
    ACTION_UNSPECIFIED(0),
    /**
     *  Logged when screen timeout is updated.
     */
    ACTION_SCREEN_TIMEOUT_CHANGED(1),
    /**
     *  Logged when the user manually locks the screen.
     */
    ACTION_MANUAL_SCREEN_LOCK(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Action> = object : EnumAdapter<Action>(
        Action::class,
        PROTO_3,
        ACTION_UNSPECIFIED
      ) {
        // Returning null for an unlisted number makes the enum adapter fail with
        // EnumConstantNotFoundException, which decode catches and turns into an unknown field.
        override fun fromValue(value: Int): Action? = Action.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Action? = when (value) {
        0 -> ACTION_UNSPECIFIED
        1 -> ACTION_SCREEN_TIMEOUT_CHANGED
        2 -> ACTION_MANUAL_SCREEN_LOCK
        else -> null
      }
    }
  }

  /**
   * Device screen timeout values for the lock screen.
   */
  public enum class ScreenTimeout(
    override val value: Int,
  ) : WireEnum {
    /**
     * These numbers are wire values, not durations. SCREEN_TIMEOUT_FIVE_MINUTES is 3 and
     * SCREEN_TIMEOUT_NEVER is 5, so the value must not be read as minutes.
     */
    SCREEN_TIMEOUT_UNSPECIFIED(0),
    SCREEN_TIMEOUT_ONE_MINUTE(1),
    SCREEN_TIMEOUT_TWO_MINUTES(2),
    SCREEN_TIMEOUT_FIVE_MINUTES(3),
    SCREEN_TIMEOUT_TEN_MINUTES(4),
    SCREEN_TIMEOUT_NEVER(5),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ScreenTimeout> = object : EnumAdapter<ScreenTimeout>(
        ScreenTimeout::class,
        PROTO_3,
        SCREEN_TIMEOUT_UNSPECIFIED
      ) {
        // Delegates to the mapping below, so any number above 5 or below 0 yields null and is
        // preserved as unknown during decode.
        override fun fromValue(value: Int): ScreenTimeout? = ScreenTimeout.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): ScreenTimeout? = when (value) {
        0 -> SCREEN_TIMEOUT_UNSPECIFIED
        1 -> SCREEN_TIMEOUT_ONE_MINUTE
        2 -> SCREEN_TIMEOUT_TWO_MINUTES
        3 -> SCREEN_TIMEOUT_FIVE_MINUTES
        4 -> SCREEN_TIMEOUT_TEN_MINUTES
        5 -> SCREEN_TIMEOUT_NEVER
        else -> null
      }
    }
  }

  /**
   * A mutable counterpart to the immutable message whose fields default to the same zero
   * constants, so an untouched builder builds an event equal to one built with no arguments.
   */
  public class Builder : Message.Builder<StandalonePosSplashScreenSettingEvent, Builder>() {
    @JvmField
    public var action: Action = Action.ACTION_UNSPECIFIED

    @JvmField
    public var screen_timeout: ScreenTimeout = ScreenTimeout.SCREEN_TIMEOUT_UNSPECIFIED

    public fun action(action: Action): Builder = apply {
      this.action = action
    }

    public fun screen_timeout(screen_timeout: ScreenTimeout): Builder = apply {
      this.screen_timeout = screen_timeout
    }

    /**
     * Unknown bytes added through addUnknownFields, as newBuilder does, are gathered here into the
     * new event.
     */
    public override fun build(): StandalonePosSplashScreenSettingEvent =
        StandalonePosSplashScreenSettingEvent(
      action = action,
      screen_timeout = screen_timeout,
      unknownFields = buildUnknownFields()
    )
  }
}
