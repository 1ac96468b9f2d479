/*
 * Models a proto3 message that holds a repeated list of entries, where each nested PromptValue
 * carries three optional wrapped strings. Each class pairs an immutable value object with a
 * mutable Builder and a companion ProtoAdapter. newBuilder copies the fields into a Builder, and
 * build() creates a fresh immutable instance from them. The adapter sizes, encodes, decodes and
 * redacts the message. Fleet's adapter passes every list element to PromptValue.ADAPTER, so
 * encoding, decoding and redaction of the outer message always go through the nested one. Tags not
 * recognized during decoding are kept as unknownFields and written back out on encoding.
 */
package com.stripe.proto.model.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Fleet(
  transaction_data: List<PromptValue> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Fleet, Fleet.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.rest.Fleet${'$'}PromptValue#ADAPTER",
    jsonName = "transactionData",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * The list is copied into an immutable list at construction, so later changes to the caller's
   * list or a Builder's list do not reach this message.
   */
  @JvmField
  val transaction_data: List<PromptValue> = immutableCopyOf("transaction_data", transaction_data)

  /**
   * The Builder receives the current immutable list and the unknown bytes, so it can replace the
   * list but not change it in place.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.transaction_data = transaction_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality also compares unknownFields, so two messages with the same list but different
   * preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Fleet) return false
    if (unknownFields != other.unknownFields) return false
    if (transaction_data != other.transaction_data) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a
   * message whose hash really works out to 0 is recomputed on every call. Example: with hash u for
   * unknownFields and l for the list, the result is u * 37 + l.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + transaction_data.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-empty fields are listed, so a message with an empty list prints as Fleet{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (transaction_data.isNotEmpty()) result += """transaction_data=$transaction_data"""
    return result.joinToString(prefix = "Fleet{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep their current values, and the list passes through immutableCopyOf again
   * in the constructor.
   */
  fun copy(
      transaction_data: List<PromptValue> = this.transaction_data,
      unknownFields: ByteString = this.unknownFields
  ): Fleet = Fleet(transaction_data, unknownFields)

  class Builder : Message.Builder<Fleet, Builder>() {
    @JvmField
    var transaction_data: List<PromptValue> = emptyList()

    // Rejects a list that contains null elements before storing it; assigning the field directly
    // skips this check.
    fun transaction_data(transaction_data: List<PromptValue>): Builder {
      checkElementsNotNull(transaction_data)
      this.transaction_data = transaction_data
      return this
    }

    // Unknown fields added through addUnknownFields, as newBuilder does, are carried into the new
    // message.
    override fun build(): Fleet = Fleet(transaction_data, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Fleet> = object : ProtoAdapter<Fleet>(
      FieldEncoding.LENGTH_DELIMITED,
      Fleet::class,
      "type.googleapis.com/com.stripe.proto.model.rest.Fleet",
      Syntax.PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
    ) {
      // Size is the unknown bytes plus, for each list element, tag 1, its length prefix and its
      // encoded body; an empty list adds 0.
      override fun encodedSize(value: Fleet): Int {
        var size = value.unknownFields.size
        size += PromptValue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.transaction_data)
        return size
      }

      // Each element is written as its own tag-1 record in list order, followed by the preserved
      // unknown bytes.
      override fun encode(writer: ProtoWriter, value: Fleet) {
        PromptValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transaction_data)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order:
      // unknown bytes first and the list after, which gives the same byte layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: Fleet) {
        writer.writeBytes(value.unknownFields)
        PromptValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.transaction_data)
      }

      override fun decode(reader: ProtoReader): Fleet {
        val transaction_data = mutableListOf<PromptValue>()
        // Every tag-1 record appends one element, so repeated records build up in wire order;
        // other tags are captured by forEachTag into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> transaction_data.add(PromptValue.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Fleet(
          transaction_data = transaction_data,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by PromptValue.ADAPTER and the unknown bytes are cleared, so no
      // unparsed content survives redaction.
      override fun redact(value: Fleet): Fleet = value.copy(
        transaction_data = value.transaction_data.redactElements(PromptValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and builds it, e.g. Fleet.build { transaction_data =
     * listOf(entry) }.
     */
    inline fun build(body: Builder.() -> Unit): Fleet = Builder().apply(body).build()
  }

  /**
   * value_ is flagged redacted and uses the declared proto name value, while tag 3 uses the JSON
   * name receiptBehavior; a null field means it was absent on the wire.
   */
  class PromptValue(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      schemaIndex = 0
    )
    @JvmField
    val prompt: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      redacted = true,
      declaredName = "value",
      schemaIndex = 1
    )
    @JvmField
    val value_: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
      jsonName = "receiptBehavior",
      schemaIndex = 2
    )
    @JvmField
    val receipt_behavior: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PromptValue, PromptValue.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.prompt = prompt
      builder.value_ = value_
      builder.receipt_behavior = receipt_behavior
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PromptValue) return false
      if (unknownFields != other.unknownFields) return false
      if (prompt != other.prompt) return false
      if (value_ != other.value_) return false
      if (receipt_behavior != other.receipt_behavior) return false
      return true
    }

    /**
     * Uses the same caching as Fleet.hashCode; a null field adds 0 because Kotlin's hashCode on a
     * null reference returns 0. Example: with only prompt set to p, the result is ((u * 37 +
     * p.hashCode()) * 37 + 0) * 37 + 0.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + prompt.hashCode()
        result = result * 37 + value_.hashCode()
        result = result * 37 + receipt_behavior.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (prompt != null) result += """prompt=$prompt"""
      // The content of the redacted field is never printed; a fixed mask shows only that the field
      // is present.
      if (value_ != null) result += """value_=██"""
      if (receipt_behavior != null) result += """receipt_behavior=$receipt_behavior"""
      return result.joinToString(prefix = "PromptValue{", separator = ", ", postfix = "}")
    }

    fun copy(
      prompt: String? = this.prompt,
      value_: String? = this.value_,
      receipt_behavior: String? = this.receipt_behavior,
      unknownFields: ByteString = this.unknownFields
    ): PromptValue = PromptValue(prompt, value_, receipt_behavior, unknownFields)

    class Builder : Message.Builder<PromptValue, Builder>() {
      @JvmField
      var prompt: String? = null

      @JvmField
      var value_: String? = null

      @JvmField
      var receipt_behavior: String? = null

      fun prompt(prompt: String?): Builder {
        this.prompt = prompt
        return this
      }

      fun value_(value_: String?): Builder {
        this.value_ = value_
        return this
      }

      fun receipt_behavior(receipt_behavior: String?): Builder {
        this.receipt_behavior = receipt_behavior
        return this
      }

      override fun build(): PromptValue = PromptValue(prompt, value_, receipt_behavior,
          buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PromptValue> = object : ProtoAdapter<PromptValue>(
        FieldEncoding.LENGTH_DELIMITED,
        PromptValue::class,
        "type.googleapis.com/com.stripe.proto.model.rest.Fleet.PromptValue",
        Syntax.PROTO_3,
        null,
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/model/rest/mainland_payments.proto"
      ) {
        // Each field is sized as a STRING_VALUE wrapper under its tag, and a null field adds 0, so
        // an entry with all fields null sizes to its unknown bytes only.
        override fun encodedSize(value: PromptValue): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(1, value.prompt)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(2, value.value_)
          size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(3, value.receipt_behavior)
          return size
        }

        // Fields are written in tag order 1, 2, 3 and then the unknown bytes; null fields write
        // nothing.
        override fun encode(writer: ProtoWriter, value: PromptValue) {
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.prompt)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.receipt_behavior)
          writer.writeBytes(value.unknownFields)
        }

        // This mirrors the forward encode for the back-to-front writer: unknown bytes first, then
        // tags 3, 2 and 1, which gives the same final layout.
        override fun encode(writer: ReverseProtoWriter, value: PromptValue) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 3, value.receipt_behavior)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 2, value.value_)
          ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 1, value.prompt)
        }

        override fun decode(reader: ProtoReader): PromptValue {
          var prompt: String? = null
          var value_: String? = null
          var receipt_behavior: String? = null
          // If a tag appears more than once, the last value read wins; unrecognized tags are kept
          // in unknownFields.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> prompt = ProtoAdapter.STRING_VALUE.decode(reader)
              2 -> value_ = ProtoAdapter.STRING_VALUE.decode(reader)
              3 -> receipt_behavior = ProtoAdapter.STRING_VALUE.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PromptValue(
            prompt = prompt,
            value_ = value_,
            receipt_behavior = receipt_behavior,
            unknownFields = unknownFields
          )
        }

        // value_ is dropped outright because its field is marked redacted. prompt and
        // receipt_behavior, when present, go through the STRING_VALUE adapter's own redact, and
        // the unknown bytes are cleared.
        override fun redact(value: PromptValue): PromptValue = value.copy(
          prompt = value.prompt?.let(ProtoAdapter.STRING_VALUE::redact),
          value_ = null,
          receipt_behavior = value.receipt_behavior?.let(ProtoAdapter.STRING_VALUE::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: Builder.() -> Unit): PromptValue = Builder().apply(body).build()
    }
  }
}
