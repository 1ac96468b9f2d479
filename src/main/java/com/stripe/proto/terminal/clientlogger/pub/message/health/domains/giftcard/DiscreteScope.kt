/*
 * Holds one gift card health event as a protobuf message: either an operation-error counter or an
 * unexpected-error counter, never both. Builder setters clear the opposite field so this two-way
 * oneof holds, and the constructor rejects any instance that breaks it. The ADAPTER companion maps
 * the fields to tags 1 and 2, delegating each to the Counter adapter. It keeps unrecognised tags
 * as unknownFields so they can be encoded again.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard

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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Discrete gift card health events.
 */
class DiscreteScope(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter#ADAPTER",
    oneofName = "event",
    jsonName = "operationError",
    schemaIndex = 0,
  )
  val operation_error: Counter? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Counter#ADAPTER",
    oneofName = "event",
    jsonName = "unexpectedError",
    schemaIndex = 1,
  )
  val unexpected_error: Counter? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DiscreteScope, DiscreteScope.Builder>(ADAPTER, unknownFields) {
  /**
   * With two fields the oneof rule reduces to "not both", so an instance with neither counter set
   * is valid.
   */
  init {
    require(countNonNull(operation_error, unexpected_error) <= 1) { "At most one of operation_error, unexpected_error may be non-null" }
  }

  /**
   * Assigns the Builder's fields directly, because calling operation_error() and then
   * unexpected_error() would clear the first. Unknown fields are carried over so they survive a
   * rebuild.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.operation_error = operation_error
    builder.unexpected_error = unexpected_error
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares the unknown-field bytes first, then both counters. Any difference in unrecognised
   * data makes two otherwise identical messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DiscreteScope) return false
    if (unknownFields != other.unknownFields) return false
    if (operation_error != other.operation_error) return false
    if (unexpected_error != other.unexpected_error) return false
    return true
  }

  /**
   * Zero in the inherited hashCode field means not computed yet, so the hash is built once and
   * reused. A null counter contributes 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + operation_error.hashCode()
      result = result * 37 + unexpected_error.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (operation_error != null) result += """operation_error=$operation_error"""
    if (unexpected_error != null) result += """unexpected_error=$unexpected_error"""
    return result.joinToString(prefix = "DiscreteScope{", separator = ", ", postfix = "}")
  }

  /**
   * Changing which event is set needs null for the other one, for example copy(unexpected_error =
   * c, operation_error = null). Otherwise the init check throws.
   */
  fun copy(
    operation_error: Counter? = this.operation_error,
    unexpected_error: Counter? = this.unexpected_error,
    unknownFields: ByteString = this.unknownFields
  ): DiscreteScope = DiscreteScope(operation_error, unexpected_error, unknownFields)

  class Builder : Message.Builder<DiscreteScope, Builder>() {
    @JvmField
    var operation_error: Counter? = null

    @JvmField
    var unexpected_error: Counter? = null

    // Setting one counter nulls the other, so the last setter called decides which event the
    // message carries.
    fun operation_error(operation_error: Counter?): Builder {
      this.operation_error = operation_error
      this.unexpected_error = null
      return this
    }

    fun unexpected_error(unexpected_error: Counter?): Builder {
      this.unexpected_error = unexpected_error
      this.operation_error = null
      return this
    }

    override fun build(): DiscreteScope = DiscreteScope(
      operation_error = operation_error,
      unexpected_error = unexpected_error,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DiscreteScope> = object : ProtoAdapter<DiscreteScope>(
      FieldEncoding.LENGTH_DELIMITED, 
      DiscreteScope::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.giftcard.DiscreteScope", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/giftcard/gift_card_health.proto"
    ) {
      // A null counter sizes as zero bytes, so an empty message's size is just the length of its
      // unknown fields.
      override fun encodedSize(value: DiscreteScope): Int {
        var size = value.unknownFields.size
        size += Counter.ADAPTER.encodedSizeWithTag(1, value.operation_error)
        size += Counter.ADAPTER.encodedSizeWithTag(2, value.unexpected_error)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DiscreteScope) {
        Counter.ADAPTER.encodeWithTag(writer, 1, value.operation_error)
        Counter.ADAPTER.encodeWithTag(writer, 2, value.unexpected_error)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, hence unknown fields first and tag 2 before tag 1, which
      // matches the forward encode's byte order.
      override fun encode(writer: ReverseProtoWriter, value: DiscreteScope) {
        writer.writeBytes(value.unknownFields)
        Counter.ADAPTER.encodeWithTag(writer, 2, value.unexpected_error)
        Counter.ADAPTER.encodeWithTag(writer, 1, value.operation_error)
      }

      // The last occurrence of a tag wins. If both tags appear in the input, the constructor's
      // check throws instead of returning a message.
      override fun decode(reader: ProtoReader): DiscreteScope {
        var operation_error: Counter? = null
        var unexpected_error: Counter? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> operation_error = Counter.ADAPTER.decode(reader)
            2 -> unexpected_error = Counter.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DiscreteScope(
          operation_error = operation_error,
          unexpected_error = unexpected_error,
          unknownFields = unknownFields
        )
      }

      // Redacts whichever counter is set through Counter.ADAPTER and replaces unknown fields with
      // empty bytes.
      override fun redact(value: DiscreteScope): DiscreteScope = value.copy(
        operation_error = value.operation_error?.let(Counter.ADAPTER::redact),
        unexpected_error = value.unexpected_error?.let(Counter.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the block to a new Builder and builds it, subject to the same init check. For
     * example: DiscreteScope.build { operation_error(counter) }.
     */
    inline fun build(body: Builder.() -> Unit): DiscreteScope = Builder().apply(body).build()
  }
}
