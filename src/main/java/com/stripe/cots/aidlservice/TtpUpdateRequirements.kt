@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class TtpUpdateRequirements(
  requirements: List<TtpUpdateRequirement> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TtpUpdateRequirements, TtpUpdateRequirements.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  @JvmField
  public val requirements: List<TtpUpdateRequirement> =
      immutableCopyOf("requirements", requirements)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.requirements = requirements
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateRequirements) return false
    if (unknownFields != other.unknownFields) return false
    if (requirements != other.requirements) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + requirements.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (requirements.isNotEmpty()) result += """requirements=$requirements"""
    return result.joinToString(prefix = "TtpUpdateRequirements{", separator = ", ", postfix = "}")
  }

  public fun copy(requirements: List<TtpUpdateRequirement> = this.requirements, unknownFields: ByteString = this.unknownFields): TtpUpdateRequirements = TtpUpdateRequirements(requirements, unknownFields)

  public class Builder : Message.Builder<TtpUpdateRequirements, Builder>() {
    @JvmField
    public var requirements: List<TtpUpdateRequirement> = emptyList()

    public fun requirements(requirements: List<TtpUpdateRequirement>): Builder {
      checkElementsNotNull(requirements)
      this.requirements = requirements
      return this
    }

    override fun build(): TtpUpdateRequirements = TtpUpdateRequirements(
      requirements = requirements,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TtpUpdateRequirements> =
        object : ProtoAdapter<TtpUpdateRequirements>(
      FieldEncoding.LENGTH_DELIMITED,
      TtpUpdateRequirements::class,
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirements",
      PROTO_3,
      null,
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      override fun encodedSize(`value`: TtpUpdateRequirements): Int {
        var size = value.unknownFields.size
        size += TtpUpdateRequirement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.requirements)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TtpUpdateRequirements) {
        TtpUpdateRequirement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.requirements)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TtpUpdateRequirements) {
        writer.writeBytes(value.unknownFields)
        TtpUpdateRequirement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.requirements)
      }

      override fun decode(reader: ProtoReader): TtpUpdateRequirements {
        val requirements = mutableListOf<TtpUpdateRequirement>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> requirements.add(TtpUpdateRequirement.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUpdateRequirements(
          requirements = requirements,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: TtpUpdateRequirements): TtpUpdateRequirements = value.copy(
        requirements = value.requirements.redactElements(TtpUpdateRequirement.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): TtpUpdateRequirements = Builder().apply(body).build()
  }
}
