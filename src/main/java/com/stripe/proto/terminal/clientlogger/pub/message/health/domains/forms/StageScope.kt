@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class StageScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StageScope, StageScope.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StageScope) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "StageScope{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): StageScope = StageScope(unknownFields)

  public class Builder : Message.Builder<StageScope, Builder>() {
    override fun build(): StageScope = StageScope(
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StageScope> = object : ProtoAdapter<StageScope>(
      FieldEncoding.LENGTH_DELIMITED,
      StageScope::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.forms.StageScope",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/forms/forms_health.proto"
    ) {
      override fun encodedSize(`value`: StageScope): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: StageScope) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: StageScope) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StageScope {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return StageScope(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: StageScope): StageScope = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): StageScope = Builder().apply(body).build()
  }
}
