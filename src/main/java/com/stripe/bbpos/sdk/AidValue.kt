/*
 * Models a proto3 message whose single payload is a oneof: a Status code, a hex string, or a
 * nested AidValueMap. The immutable message, its mutable Builder and the ProtoAdapter all create
 * instances through the primary constructor, so its init check applies to every instance. The
 * adapter sizes, writes and reads the fields by tags 1 to 3 and carries unrecognised bytes along
 * as unknownFields. Decoding keeps the last value seen for each tag, so input that carries more
 * than one of the three tags fails the init check.
 */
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
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The value is either a hex formatted string, a Status code, or an Aid Value Map.
 */
class AidValue(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.bbpos.sdk.AidValue${'$'}Status#ADAPTER",
    schemaIndex = 0,
    oneofName = "value"
  )
  @JvmField
  val status: Status? = null,
  hexadecimal: String? = null,
  map_value: AidValueMap? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AidValue, AidValue.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    oneofName = "value"
  )
  @JvmField
  val hexadecimal: String? = hexadecimal

  @field:WireField(
    tag = 3,
    adapter = "com.stripe.bbpos.sdk.AidValueMap#ADAPTER",
    jsonName = "mapValue",
    schemaIndex = 2,
    oneofName = "value"
  )
  @JvmField
  val map_value: AidValueMap? = map_value

  init {
    // countNonNull counts the arguments that are set. For example, status SUCCESS together with
    // hexadecimal "9F06" gives 2 and throws IllegalArgumentException, while all three null is
    // allowed and means no value.
    require(countNonNull(status, hexadecimal, map_value) <= 1) {
      "At most one of status, hexadecimal, map_value may be non-null"
    }
  }

  /**
   * Fields are assigned directly rather than through the clearing setters, which is harmless
   * because this instance already holds at most one of them.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.hexadecimal = hexadecimal
    builder.map_value = map_value
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AidValue) return false
    // Retained unknown bytes take part in equality, so two values with the same fields but
    // different unknownFields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (hexadecimal != other.hexadecimal) return false
    if (map_value != other.map_value) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field on Message where 0 means not yet computed, so a value whose
    // computed hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (hexadecimal?.hashCode() ?: 0)
      result = result * 37 + (map_value?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (status != null) result += """status=$status"""
    // Only set fields are listed, so a value with nothing set prints as AidValue{}, and the hex
    // text goes through Wire's sanitize before it is inserted.
    if (hexadecimal != null) result += """hexadecimal=${sanitize(hexadecimal)}"""
    if (map_value != null) result += """map_value=$map_value"""
    return result.joinToString(prefix = "AidValue{", separator = ", ", postfix = "}")
  }

  /**
   * copy goes through the constructor, so copying a status-holding value with only a new
   * hexadecimal throws unless status is also passed as null.
   */
  fun copy(
    status: Status? = this.status,
    hexadecimal: String? = this.hexadecimal,
    map_value: AidValueMap? = this.map_value,
    unknownFields: ByteString = this.unknownFields,
  ): AidValue = AidValue(status, hexadecimal, map_value, unknownFields)

  /**
   * The public fields can be assigned directly, which skips the clearing done by the setter
   * methods and leaves build to rely on the constructor check.
   */
  class Builder : Message.Builder<AidValue, Builder>() {
    @JvmField
    var status: Status? = null

    @JvmField
    var hexadecimal: String? = null

    @JvmField
    var map_value: AidValueMap? = null

    /**
     * Setting one field of the oneof clears the others.
     */
    fun status(status: Status?): Builder {
      // Each setter nulls the other two members, so the last call wins:
      // status(SUCCESS).hexadecimal("9F") leaves only hexadecimal set.
      this.status = status
      this.hexadecimal = null
      this.map_value = null
      return this
    }

    fun hexadecimal(hexadecimal: String?): Builder {
      this.hexadecimal = hexadecimal
      this.status = null
      this.map_value = null
      return this
    }

    fun map_value(map_value: AidValueMap?): Builder {
      this.map_value = map_value
      this.status = null
      this.hexadecimal = null
      return this
    }

    public override fun build(): AidValue = AidValue(
      status = status,
      hexadecimal = hexadecimal,
      map_value = map_value,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * value is the integer written on the wire, and 0 is the proto3 default.
   */
  enum class Status(
    override val value: Int,
  ) : WireEnum {
    AID_STATUS_UNKNOWN(0),

    SUCCESS(1),

    TLV_INCORRECT(2),

    TAG_NOT_FOUND(3),

    LENGTH_INCORRECT(4),

    BOOTLOADER_NOT_SUPPORT(5),

    /**
     * reading of a tag is forbidden
     */
    TAG_NOT_ALLOWED_TO_ACCESS(6),

    /**
     * writing of a tag was not successful
     */
    TAG_NOT_WRITTEN_CORRECTLY(7),

    INVALID_VALUE(8),

    USER_DEFINED_DATA_NOT_ENALBLED(9),

    TAG_NOT_UPDATED(10),

    UNKNOWN(11),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
        Status::class,
        Syntax.PROTO_3,
        AID_STATUS_UNKNOWN
      ) {
        // fromValue returning null makes the adapter throw EnumConstantNotFoundException, which
        // decode catches.
        override fun fromValue(`value`: Int): Status? = Status.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Status? = when (`value`) {
        0 -> AID_STATUS_UNKNOWN
        1 -> SUCCESS
        2 -> TLV_INCORRECT
        3 -> TAG_NOT_FOUND
        4 -> LENGTH_INCORRECT
        5 -> BOOTLOADER_NOT_SUPPORT
        6 -> TAG_NOT_ALLOWED_TO_ACCESS
        7 -> TAG_NOT_WRITTEN_CORRECTLY
        8 -> INVALID_VALUE
        9 -> USER_DEFINED_DATA_NOT_ENALBLED
        10 -> TAG_NOT_UPDATED
        11 -> UNKNOWN
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AidValue> = object : ProtoAdapter<AidValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      AidValue::class, 
      "type.googleapis.com/AidValue", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/on_return_read_aid_result.proto"
    ) {
      // encodedSizeWithTag contributes 0 for a null field, so the total counts only the set member
      // plus the unknown bytes.
      override fun encodedSize(value: AidValue): Int {
        var size = value.unknownFields.size
        size += Status.ADAPTER.encodedSizeWithTag(1, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.hexadecimal)
        size += AidValueMap.ADAPTER.encodedSizeWithTag(3, value.map_value)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AidValue) {
        Status.ADAPTER.encodeWithTag(writer, 1, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
        AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in reverse to
      // produce the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AidValue) {
        writer.writeBytes(value.unknownFields)
        AidValueMap.ADAPTER.encodeWithTag(writer, 3, value.map_value)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hexadecimal)
        Status.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      override fun decode(reader: ProtoReader): AidValue {
        var status: Status? = null
        var hexadecimal: String? = null
        var map_value: AidValueMap? = null
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              status = Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised status number is kept as an unknown varint under tag 1, so
              // re-encoding preserves it while status stays null.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> hexadecimal = ProtoAdapter.STRING.decode(reader)
            3 -> map_value = AidValueMap.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AidValue(
          status = status,
          hexadecimal = hexadecimal,
          map_value = map_value,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps status and hexadecimal, redacts the nested map through its own adapter,
      // and drops the retained unknown bytes.
      override fun redact(value: AidValue): AidValue = value.copy(
        map_value = value.map_value?.let(AidValueMap.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builder-lambda form, for example AidValue.build { hexadecimal("9F06") }, which still passes
     * through the constructor check.
     */
    fun build(body: Builder.() -> Unit): AidValue {
      val builder = Builder()
      builder.body()
      return builder.build()
    }

    private const val serialVersionUID: Long = 0L
  }
}
