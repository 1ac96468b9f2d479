/*
 * Holds one connectivity health event for a mobile point-of-sale reader as a protobuf message,
 * with at most one of three fields set: a device-reset counter, a reconnection timer or an
 * unexpected-disconnect counter. Instances are immutable, so changes go through copy or through
 * Builder, whose setters clear the other two fields. The ADAPTER companion sizes, encodes, decodes
 * and redacts instances. It hands each field to the Counter or Timer adapter under tags 1 to 3 and
 * carries unrecognised tags along as unknownFields.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Connectivity related events for Mobile Point of Sale (mPOS)
 */
class MposScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter#ADAPTER",
    oneofName = "event",
    jsonName = "mposDeviceReset",
    schemaIndex = 0,
  )
  val mpos_device_reset: Counter? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer#ADAPTER",
    oneofName = "event",
    jsonName = "reconnectionAttempt",
    schemaIndex = 1,
  )
  val reconnection_attempt: Timer? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter#ADAPTER",
    oneofName = "event",
    jsonName = "unexpectedDisconnect",
    schemaIndex = 2,
  )
  val unexpected_disconnect: Counter? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MposScope, MposScope.Builder>(ADAPTER, unknownFields) {
  /**
   * Enforces the oneof named "event". Constructing with two or more fields set, for example both
   * mpos_device_reset and unexpected_disconnect, throws IllegalArgumentException, while all three
   * null is allowed.
   */
  init {
    require(countNonNull(mpos_device_reset, reconnection_attempt, unexpected_disconnect) <= 1) { "At most one of mpos_device_reset, reconnection_attempt, unexpected_disconnect may be non-null" }
  }

  /**
   * Copies the fields straight into the Builder's public fields rather than through its setters,
   * because each setter would null the other two. Unknown fields are carried over so a rebuilt
   * message still re-encodes them.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.mpos_device_reset = mpos_device_reset
    builder.reconnection_attempt = reconnection_attempt
    builder.unexpected_disconnect = unexpected_disconnect
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two messages are equal only when all three fields and the raw unknown-field bytes match, so a
   * decoded message with extra unrecognised tags differs from an otherwise identical one built
   * locally.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MposScope) return false
    if (unknownFields != other.unknownFields) return false
    if (mpos_device_reset != other.mpos_device_reset) return false
    if (reconnection_attempt != other.reconnection_attempt) return false
    if (unexpected_disconnect != other.unexpected_disconnect) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. A null
   * field contributes 0 through Kotlin's nullable hashCode, and a hash that really comes out as 0
   * is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mpos_device_reset.hashCode()
      result = result * 37 + reconnection_attempt.hashCode()
      result = result * 37 + unexpected_disconnect.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists only the non-null fields, so an empty message prints as MposScope{} and unknown fields
   * never appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (mpos_device_reset != null) result += """mpos_device_reset=$mpos_device_reset"""
    if (reconnection_attempt != null) result += """reconnection_attempt=$reconnection_attempt"""
    if (unexpected_disconnect != null) result += """unexpected_disconnect=$unexpected_disconnect"""
    return result.joinToString(prefix = "MposScope{", separator = ", ", postfix = "}")
  }

  /**
   * To switch events, pass null for the one already set. For example, copy(reconnection_attempt =
   * t) on an instance holding mpos_device_reset fails the init check.
   */
  fun copy(
    mpos_device_reset: Counter? = this.mpos_device_reset,
    reconnection_attempt: Timer? = this.reconnection_attempt,
    unexpected_disconnect: Counter? = this.unexpected_disconnect,
    unknownFields: ByteString = this.unknownFields
  ): MposScope = MposScope(mpos_device_reset, reconnection_attempt, unexpected_disconnect, unknownFields)

  /**
   * These public fields can be assigned directly from Java or Kotlin, which skips the clearing
   * done by the setters below. If that leaves two fields set, build() throws from the init check.
   */
  class Builder : Message.Builder<MposScope, Builder>() {
    @JvmField
    var mpos_device_reset: Counter? = null

    @JvmField
    var reconnection_attempt: Timer? = null

    @JvmField
    var unexpected_disconnect: Counter? = null

    // Selecting this event nulls the other two, so the builder always holds at most one field and
    // the last setter called wins. Passing null leaves all three null.
    fun mpos_device_reset(mpos_device_reset: Counter?): Builder {
      this.mpos_device_reset = mpos_device_reset
      this.reconnection_attempt = null
      this.unexpected_disconnect = null
      return this
    }

    fun reconnection_attempt(reconnection_attempt: Timer?): Builder {
      this.reconnection_attempt = reconnection_attempt
      this.mpos_device_reset = null
      this.unexpected_disconnect = null
      return this
    }

    fun unexpected_disconnect(unexpected_disconnect: Counter?): Builder {
      this.unexpected_disconnect = unexpected_disconnect
      this.mpos_device_reset = null
      this.reconnection_attempt = null
      return this
    }

    override fun build(): MposScope = MposScope(
      mpos_device_reset = mpos_device_reset,
      reconnection_attempt = reconnection_attempt,
      unexpected_disconnect = unexpected_disconnect,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MposScope> = object : ProtoAdapter<MposScope>(
      FieldEncoding.LENGTH_DELIMITED, 
      MposScope::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.connectivity.MposScope", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/connectivity/connectivity_health.proto"
    ) {
      // The Wire adapters size a null value as zero bytes, so the result is the set field's tagged
      // length plus the unknown-field bytes.
      override fun encodedSize(value: MposScope): Int {
        var size = value.unknownFields.size
        size += Counter.ADAPTER.encodedSizeWithTag(1, value.mpos_device_reset)
        size += Timer.ADAPTER.encodedSizeWithTag(2, value.reconnection_attempt)
        size += Counter.ADAPTER.encodedSizeWithTag(3, value.unexpected_disconnect)
        return size
      }

      // Writes in tag order 1, 2, 3 and appends unknown fields last. encodeWithTag writes nothing
      // for a null field.
      override fun encode(writer: ProtoWriter, value: MposScope) {
        Counter.ADAPTER.encodeWithTag(writer, 1, value.mpos_device_reset)
        Timer.ADAPTER.encodeWithTag(writer, 2, value.reconnection_attempt)
        Counter.ADAPTER.encodeWithTag(writer, 3, value.unexpected_disconnect)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode and produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, value: MposScope) {
        writer.writeBytes(value.unknownFields)
        Counter.ADAPTER.encodeWithTag(writer, 3, value.unexpected_disconnect)
        Timer.ADAPTER.encodeWithTag(writer, 2, value.reconnection_attempt)
        Counter.ADAPTER.encodeWithTag(writer, 1, value.mpos_device_reset)
      }

      // Each tag overwrites its local variable, so a repeated tag keeps its last value. Input
      // carrying more than one of tags 1 to 3 makes the constructor below throw. Any other tag is
      // collected into the unknownFields bytes that forEachTag returns.
      override fun decode(reader: ProtoReader): MposScope {
        var mpos_device_reset: Counter? = null
        var reconnection_attempt: Timer? = null
        var unexpected_disconnect: Counter? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mpos_device_reset = Counter.ADAPTER.decode(reader)
            2 -> reconnection_attempt = Timer.ADAPTER.decode(reader)
            3 -> unexpected_disconnect = Counter.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MposScope(
          mpos_device_reset = mpos_device_reset,
          reconnection_attempt = reconnection_attempt,
          unexpected_disconnect = unexpected_disconnect,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested Counter or Timer through its own adapter and replaces unknown fields
      // with empty bytes, so no unrecognised data survives redaction.
      override fun redact(value: MposScope): MposScope = value.copy(
        mpos_device_reset = value.mpos_device_reset?.let(Counter.ADAPTER::redact),
        reconnection_attempt = value.reconnection_attempt?.let(Timer.ADAPTER::redact),
        unexpected_disconnect = value.unexpected_disconnect?.let(Counter.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body against a fresh Builder and then calls build(), so the init check still applies.
     * For example: MposScope.build { reconnection_attempt(timer) }.
     */
    inline fun build(body: Builder.() -> Unit): MposScope = Builder().apply(body).build()
  }
}
