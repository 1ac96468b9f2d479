/*
 * Carries two proto3 enum settings, one for battery power and one for plugged-in power, as an
 * immutable Wire message and converts it to and from protobuf bytes. The companion ADAPTER sizes,
 * encodes, decodes and redacts it. newBuilder, Builder and copy pass both enums and the preserved
 * unknown-field bytes between instances. An enum equal to its UNSPECIFIED constant is left out of
 * the output, so that constant is also what an absent field decodes to. Enum numbers the code does
 * not recognize are kept as unknown fields, so the decode does not fail and re-encoding writes
 * them back.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import java.io.IOException
import okio.ByteString

/**
 * Display timeout settings for battery and plugged-in power.
 */
public class ApiDisplayTimeoutConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.BatteryTimeout#ADAPTER",
    jsonName = "batteryTimeout",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val battery_timeout: BatteryTimeout = BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.PluggedInTimeout#ADAPTER",
    jsonName = "pluggedInTimeout",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val plugged_in_timeout: PluggedInTimeout =
      PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ApiDisplayTimeoutConfig, ApiDisplayTimeoutConfig.Builder>(ADAPTER, unknownFields)
    {
  /**
   * Copies both enums and the unknown bytes, so building the returned builder unchanged reproduces
   * an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.battery_timeout = battery_timeout
    builder.plugged_in_timeout = plugged_in_timeout
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality needs matching unknown bytes as well as both enums, so a message holding an
   * unrecognized enum number as unknown bytes differs from one without it.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApiDisplayTimeoutConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (battery_timeout != other.battery_timeout) return false
    if (plugged_in_timeout != other.plugged_in_timeout) return false
    return true
  }

  /**
   * Folds in the unknown bytes, then battery, then plugged-in, with multiplier 37; a computed 0
   * counts as not cached and is recomputed on the next call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + battery_timeout.hashCode()
      result = result * 37 + plugged_in_timeout.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints both enum constants by name; unknown bytes, including saved unrecognized enum numbers,
   * are not shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """battery_timeout=$battery_timeout"""
    result += """plugged_in_timeout=$plugged_in_timeout"""
    return result.joinToString(prefix = "ApiDisplayTimeoutConfig{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    battery_timeout: BatteryTimeout = this.battery_timeout,
    plugged_in_timeout: PluggedInTimeout = this.plugged_in_timeout,
    unknownFields: ByteString = this.unknownFields
  ) = ApiDisplayTimeoutConfig(battery_timeout, plugged_in_timeout, unknownFields)

  public class Builder :
      Message.Builder<ApiDisplayTimeoutConfig, Builder>() {
    // These defaults mirror the constructor's, so a builder left untouched builds a message that
    // encodes to no field bytes.
    @JvmField
    public var battery_timeout: BatteryTimeout = BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED

    @JvmField
    public var plugged_in_timeout: PluggedInTimeout =
        PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED

    public fun battery_timeout(battery_timeout: BatteryTimeout): Builder {
      this.battery_timeout = battery_timeout
      return this
    }

    public fun plugged_in_timeout(plugged_in_timeout: PluggedInTimeout): Builder {
      this.plugged_in_timeout = plugged_in_timeout
      return this
    }

    public override fun build(): ApiDisplayTimeoutConfig =
        ApiDisplayTimeoutConfig(battery_timeout, plugged_in_timeout, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApiDisplayTimeoutConfig> =
        object : ProtoAdapter<ApiDisplayTimeoutConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApiDisplayTimeoutConfig::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.ApiDisplayTimeoutConfig",
      Syntax.PROTO_3,
      null,
      "src/proto/com/stripe/terminal/terminal/pub/message/config/display_timeout_config.proto"
    ) {
      // An enum adds to the size only when it is not UNSPECIFIED. For a constant whose number is
      // below 128 that adds 2 bytes, one key and one varint. The skip conditions must match both
      // encode methods exactly.
      public override fun encodedSize(value: ApiDisplayTimeoutConfig): Int {
        var size = value.unknownFields.size
        if (value.battery_timeout != BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED) size +=
            BatteryTimeout.ADAPTER.encodedSizeWithTag(1, value.battery_timeout)
        if (value.plugged_in_timeout != PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED) size +=
            PluggedInTimeout.ADAPTER.encodedSizeWithTag(2, value.plugged_in_timeout)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: ApiDisplayTimeoutConfig) {
        // Fields are written in tag order, 1 then 2, followed by the unknown bytes.
        if (value.battery_timeout != BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED)
            BatteryTimeout.ADAPTER.encodeWithTag(writer, 1, value.battery_timeout)
        if (value.plugged_in_timeout != PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED)
            PluggedInTimeout.ADAPTER.encodeWithTag(writer, 2, value.plugged_in_timeout)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run backwards (unknown bytes, tag 2,
      // tag 1), giving the same byte layout as the forward encode.
      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, value: ApiDisplayTimeoutConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.plugged_in_timeout != PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED)
            PluggedInTimeout.ADAPTER.encodeWithTag(writer, 2, value.plugged_in_timeout)
        if (value.battery_timeout != BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED)
            BatteryTimeout.ADAPTER.encodeWithTag(writer, 1, value.battery_timeout)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): ApiDisplayTimeoutConfig {
        // These are the values returned for any tag that is absent from the input.
        var battery_timeout: BatteryTimeout = BatteryTimeout.BATTERY_TIMEOUT_UNSPECIFIED
        var plugged_in_timeout: PluggedInTimeout = PluggedInTimeout.PLUGGED_IN_TIMEOUT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognized battery number throws EnumConstantNotFoundException. The catch
            // stores the raw number as a varint unknown field under tag 1, leaving battery_timeout
            // at UNSPECIFIED but keeping the number for re-encoding.
            1 -> try {
              battery_timeout = BatteryTimeout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same handling for tag 2: an unknown plugged-in number is kept as a varint unknown
            // field and the property stays UNSPECIFIED.
            2 -> try {
              plugged_in_timeout = PluggedInTimeout.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // unknownFields here includes any enum numbers saved by the two catch blocks.
        return ApiDisplayTimeoutConfig(battery_timeout, plugged_in_timeout, unknownFields)
      }

      // Drops all unknown bytes, including unrecognized enum numbers saved during decode, while
      // both known enums are kept.
      public override fun redact(value: ApiDisplayTimeoutConfig): ApiDisplayTimeoutConfig =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Configures a Builder inside a lambda and builds it, e.g. build { battery_timeout = someValue
     * }.
     */
    public inline fun build(body: Builder.() -> Unit): ApiDisplayTimeoutConfig =
        Builder().apply(body).build()
  }
}
