/*
 * Holds one installment plan (its type, count and interval) as an immutable proto3 message, along
 * with any input bytes the decoder did not recognise. The companion ADAPTER does all
 * serialisation. encodedSize and both encode methods skip any field that equals its default.
 * decode starts from the defaults and overwrites each field it reads. Enum numbers with no
 * matching constant go into unknownFields, so they survive a round trip. Builder, the build DSL
 * and copy create new instances, and newBuilder seeds a Builder from an existing message without
 * changing that message.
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
import okio.ByteString

/**
 * Information about the installment plan used in an installment payment
 */
@Suppress("DEPRECATION")
public class InstallmentPlan(
  /**
   * The type of the installment plan.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlanType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val type: InstallmentPlanType = InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED,
  /**
   * The number of installments.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val count: Int = 0,
  /**
   * The interval between installment payments.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlanInterval#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val interval: InstallmentPlanInterval =
      InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InstallmentPlan, InstallmentPlan.Builder>(ADAPTER, unknownFields) {
  /**
   * Copying unknownFields into the builder means a message rebuilt from it still re-encodes the
   * bytes this version could not interpret.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.count = count
    builder.interval = interval
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InstallmentPlan) return false
    // Preserved unknown bytes count toward equality. Two messages with the same three fields but
    // different unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (count != other.count) return false
    if (interval != other.interval) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the Message base field, where 0 means "not yet computed". A hash that
    // happens to compute to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Values are combined in declaration order with multiplier 37, so reordering these steps
      // changes the hash value.
      result = result * 37 + type.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + interval.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * All three fields are printed even when they hold defaults, and unknownFields is never printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """count=$count"""
    result += """interval=$interval"""
    return result.joinToString(prefix = "InstallmentPlan{", separator = ", ", postfix = "}")
  }

  /**
   * By default copy keeps unknownFields. Passing ByteString.EMPTY drops them, which is how redact
   * strips them.
   */
  public fun copy(
    type: InstallmentPlanType = this.type,
    count: Int = this.count,
    interval: InstallmentPlanInterval = this.interval,
    unknownFields: ByteString = this.unknownFields,
  ): InstallmentPlan = InstallmentPlan(type, count, interval, unknownFields)

  /**
   * Information about the installment plan used in an installment payment
   */
  public class Builder : Message.Builder<InstallmentPlan, Builder>() {
    /**
     * The type of the installment plan.
     */
    @JvmField
    public var type: InstallmentPlanType = InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED

    /**
     * The number of installments.
     */
    @JvmField
    public var count: Int = 0

    /**
     * The interval between installment payments.
     */
    @JvmField
    public var interval: InstallmentPlanInterval =
        InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED

    /**
     * The type of the installment plan.
     */
    public fun type(type: InstallmentPlanType): Builder {
      this.type = type
      return this
    }

    /**
     * The number of installments.
     */
    public fun count(count: Int): Builder {
      this.count = count
      return this
    }

    /**
     * The interval between installment payments.
     */
    public fun interval(interval: InstallmentPlanInterval): Builder {
      this.interval = interval
      return this
    }

    // buildUnknownFields supplies whatever was added through addUnknownFields, such as the bytes
    // copied in by newBuilder.
    public override fun build(): InstallmentPlan = InstallmentPlan(
      type = type,
      count = count,
      interval = interval,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * Single shared adapter that the Message base and the enclosing messages use to read and write
     * this type. It is registered as LENGTH_DELIMITED because an embedded message is written as a
     * byte block.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<InstallmentPlan> = object : ProtoAdapter<InstallmentPlan>(
      FieldEncoding.LENGTH_DELIMITED, 
      InstallmentPlan::class, 
      "type.googleapis.com/com.stripe.terminal.terminal.pub.message.config.InstallmentPlan", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/installments_config.proto"
    ) {
      public override fun encodedSize(`value`: InstallmentPlan): Int {
        // The result must match exactly what encode writes. For example, count=12 with the other
        // fields at default gives 1 tag byte plus 1 varint byte, so 2 bytes plus any unknown
        // bytes.
        var size = value.unknownFields.size
        // In proto3 the default (identity) values are not written. A reader restores them as
        // defaults, so leaving them out loses nothing.
        if (value.type != InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED)
          size += InstallmentPlanType.ADAPTER.encodedSizeWithTag(1, value.type)
        if (value.count != 0)
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
        if (value.interval != InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED)
          size += InstallmentPlanInterval.ADAPTER.encodedSizeWithTag(3, value.interval)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: InstallmentPlan): Unit {
        // The forward writer emits the fields in tag order 1, 2, 3 and appends the unknown bytes
        // last.
        if (value.type != InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED)
          InstallmentPlanType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.count != 0)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
        if (value.interval != InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED)
          InstallmentPlanInterval.ADAPTER.encodeWithTag(writer, 3, value.interval)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: InstallmentPlan): Unit {
        // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes first and
        // tag 1 last gives the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.interval != InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED)
          InstallmentPlanInterval.ADAPTER.encodeWithTag(writer, 3, value.interval)
        if (value.count != 0)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
        if (value.type != InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED)
          InstallmentPlanType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      public override fun decode(reader: ProtoReader): InstallmentPlan {
        // The locals start at the defaults, so a field missing from the input (because the writer
        // omitted a default) decodes back to that default.
        var type: InstallmentPlanType = InstallmentPlanType.INSTALLMENT_PLAN_TYPE_UNSPECIFIED
        var count: Int = 0
        var interval: InstallmentPlanInterval =
            InstallmentPlanInterval.INSTALLMENT_PLAN_INTERVAL_UNSPECIFIED
        // forEachTag visits every tag in the input and returns the bytes buffered through
        // addUnknownField and readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no InstallmentPlanType constant throws. The catch keeps the raw number
            // as a varint under tag 1 and leaves type unchanged. For example, type 7 decodes as
            // UNSPECIFIED, but encode re-emits the 7.
            1 -> try {
              type = InstallmentPlanType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            // If tag 2 appears more than once, each read overwrites the last, so the final value
            // wins.
            2 -> count = ProtoAdapter.INT32.decode(reader)
            // Handled the same way as tag 1. For example, interval 2 has no constant, so it is
            // kept as an unknown varint under tag 3.
            3 -> try {
              interval = InstallmentPlanInterval.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return InstallmentPlan(
          type = type,
          count = count,
          interval = interval,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is removed. The type, count and interval values pass through unchanged.
      public override fun redact(`value`: InstallmentPlan): InstallmentPlan = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs body on a fresh Builder and then builds, so any field the body leaves unset keeps its
     * default.
     */
    public fun build(body: Builder.() -> Unit): InstallmentPlan {
      val builder = Builder()
      body(builder)
      return builder.build()
    }
  }
}
