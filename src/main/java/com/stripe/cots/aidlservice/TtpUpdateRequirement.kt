/*
 * Models one update requirement as a protobuf message with a one-of that holds an OS API level, a
 * patch version string or an SDK version string, each paired with a time in milliseconds since the
 * epoch. Each message type pairs an immutable value class with a mutable Builder and a
 * ProtoAdapter kept in its companion object. The outer adapter sends tags 1, 2 and 3 to the nested
 * adapters, which write or read their own tag 1 and tag 2 fields. Encoding skips default scalars
 * and absent branches. Tags the decoder does not know are kept as unknown fields and written back
 * out. Every path that creates an outer message (constructor, copy, Builder.build and decode) runs
 * the init check, so a message never holds more than one branch.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * A single update requirement. At most one of [os], [patch] and [sdk] is set.
 *
 * Messages:
 * - OsRequirement: required OS API level
 * - PatchRequirement: required security patch version
 * - SdkRequirement: required SDK version
 *
 * @property os The OS requirement.
 * @property patch The patch requirement.
 * @property sdk The SDK requirement.
 */
class TtpUpdateRequirement(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}OsRequirement#ADAPTER",
    schemaIndex = 0,
    oneofName = "requirement"
  )
  @JvmField
  val os: OsRequirement? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}PatchRequirement#ADAPTER",
    schemaIndex = 1,
    oneofName = "requirement"
  )
  @JvmField
  val patch: PatchRequirement? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}SdkRequirement#ADAPTER",
    schemaIndex = 2,
    oneofName = "requirement"
  )
  @JvmField
  val sdk: SdkRequirement? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUpdateRequirement, TtpUpdateRequirement.Builder>(ADAPTER, unknownFields) {
  /**
   * Throws IllegalArgumentException when two or three branches are non-null. Because every factory
   * path goes through the constructor, this is the single place the one-of rule is enforced.
   */
  init {
    require(countNonNull(os, patch, sdk) <= 1) {
      "At most one of os, patch, sdk may be non-null"
    }
  }

  /**
   * Assigns the builder's public fields directly rather than calling its setters, which would
   * clear the other branches. That is harmless here because this message already holds at most one
   * branch. Unknown fields are carried over, so build() on an unchanged builder gives an equal
   * message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.os = os
    builder.patch = patch
    builder.sdk = sdk
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two messages with the same branch but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateRequirement) return false
    if (unknownFields != other.unknownFields) return false
    if (os != other.os) return false
    if (patch != other.patch) return false
    if (sdk != other.sdk) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed", so a
   * value whose hash really is 0 is recomputed on every call. The result is ((u*37 + os)*37 +
   * patch)*37 + sdk, where u is the unknown-field hash, an absent branch contributes 0, and Int
   * overflow wraps.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (os?.hashCode() ?: 0)
      result = result * 37 + (patch?.hashCode() ?: 0)
      result = result * 37 + (sdk?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only set branches are listed. A message with no branch prints as TtpUpdateRequirement{},
   * because joinToString on an empty list gives just the prefix and postfix.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (os != null) result += """os=$os"""
    if (patch != null) result += """patch=$patch"""
    if (sdk != null) result += """sdk=$sdk"""
    return result.joinToString(prefix = "TtpUpdateRequirement{", separator = ", ", postfix = "}")
  }

  /**
   * Because this goes through the constructor, the one-of check still applies. Calling copy(patch
   * = p) on a message whose os is set keeps os as well, so two branches are non-null and it
   * throws.
   */
  fun copy(
    os: OsRequirement? = this.os,
    patch: PatchRequirement? = this.patch,
    sdk: SdkRequirement? = this.sdk,
    unknownFields: ByteString = this.unknownFields
  ): TtpUpdateRequirement = TtpUpdateRequirement(os, patch, sdk, unknownFields)

  /**
   * OS requirement.
   *
   * @property apiLevel The required OS API level.
   * @property requiredAtMs The time in milliseconds since the epoch at which this is required.
   */
  class OsRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val apiLevel: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<OsRequirement, OsRequirement.Builder>(ADAPTER, unknownFields) {
    // Copies both scalars and the unknown-field bytes, so the builder starts as an exact copy of
    // this message.
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.apiLevel = apiLevel
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    // Unknown fields are compared as well as both scalars, so a decoded message that carried extra
    // tags does not equal one built locally.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is OsRequirement) return false
      if (unknownFields != other.unknownFields) return false
      if (apiLevel != other.apiLevel) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    // Uses the same lazy caching as the outer message: 0 in the cached field means not yet
    // computed. The Long is folded in through its own hashCode.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + apiLevel.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    // Both fields are always printed, even at their default 0, because proto3 scalars have no
    // separate "unset" state here.
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """apiLevel=$apiLevel"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "OsRequirement{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this message's value, and unknown fields stay unless replaced.
    fun copy(
      apiLevel: Int = this.apiLevel,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): OsRequirement = OsRequirement(apiLevel, requiredAtMs, unknownFields)

    // The adapter is the message's codec; the value class takes it as ADAPTER in its constructor.
    companion object {
      // The adapter uses LENGTH_DELIMITED encoding because the message is embedded as a
      // length-prefixed submessage under the outer tag 1.
      @JvmField
      val ADAPTER: ProtoAdapter<OsRequirement> = object : ProtoAdapter<OsRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        OsRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.OsRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Must count exactly the bytes encode writes, which is why it uses the same "skip if zero"
        // tests. For apiLevel 30 and requiredAtMs 0 the size is 2: one key byte for tag 1 plus one
        // varint byte for 30. A negative apiLevel costs 11 bytes, because protobuf sign-extends an
        // int32 to a 10-byte varint.
        override fun encodedSize(`value`: OsRequirement): Int {
          var size = value.unknownFields.size
          if (value.apiLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.apiLevel)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        @Throws(IOException::class)
        override fun encode(writer: ProtoWriter, `value`: OsRequirement) {
          // Fields go out in ascending tag order, followed by the raw bytes of any unknown fields.
          if (value.apiLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.apiLevel)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        // This writer fills its buffer from the end, so the steps run in reverse (unknown fields,
        // then tag 2, then tag 1). The finished bytes then match the forward encode.
        @Throws(IOException::class)
        override fun encode(writer: ReverseProtoWriter, `value`: OsRequirement) {
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.apiLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.apiLevel)
        }

        // Locals start at the proto3 defaults, so an absent tag decodes as 0. If a tag repeats,
        // the last value read wins.
        @Throws(IOException::class)
        override fun decode(reader: ProtoReader): OsRequirement {
          var apiLevel = 0
          var requiredAtMs = 0L
          // forEachTag runs the block once per field and returns the bytes that readUnknownField
          // collected for tags other than 1 and 2.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> apiLevel = ProtoAdapter.INT32.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return OsRequirement(apiLevel, requiredAtMs, unknownFields)
        }

        // Only the unknown fields are dropped. apiLevel and requiredAtMs are kept because neither
        // field is marked for redaction.
        override fun redact(`value`: OsRequirement): OsRequirement = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      // Runs the block on a new Builder and then builds, for example OsRequirement.build {
      // apiLevel = 30 }.
      inline fun build(body: Builder.() -> Unit): OsRequirement = Builder().apply(body).build()
    }

    // The fields are public and start at the same defaults as the message. A builder that is never
    // touched therefore builds a message equal to OsRequirement().
    class Builder : Message.Builder<OsRequirement, Builder>() {
      @JvmField
      var apiLevel: Int = 0

      @JvmField
      var requiredAtMs: Long = 0L

      fun apiLevel(apiLevel: Int) = apply {
        this.apiLevel = apiLevel
      }

      fun requiredAtMs(requiredAtMs: Long) = apply {
        this.requiredAtMs = requiredAtMs
      }

      /**
       * buildUnknownFields returns the bytes added through addUnknownFields, for example those
       * copied in by newBuilder.
       */
      override fun build(): OsRequirement = OsRequirement(
        apiLevel = apiLevel,
        requiredAtMs = requiredAtMs,
        unknownFields = buildUnknownFields()
      )
    }
  }

  /**
   * Security patch requirement.
   *
   * @property version The patch version string.
   * @property requiredAtMs The time in milliseconds since the epoch at which this is required.
   */
  class PatchRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val version: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PatchRequirement, PatchRequirement.Builder>(ADAPTER, unknownFields) {
    /**
     * Mirrors OsRequirement.newBuilder: both fields plus the unknown bytes are copied into the new
     * builder.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.version = version
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * The version strings are compared by content, together with requiredAtMs and the unknown
     * fields.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PatchRequirement) return false
      if (unknownFields != other.unknownFields) return false
      if (version != other.version) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    /**
     * version contributes String.hashCode. As in the other messages, a computed hash of 0 is not
     * cached.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + version.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * version is passed through sanitize before being inserted, while requiredAtMs is printed as
     * is.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """version=${sanitize(version)}"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "PatchRequirement{", separator = ", ", postfix = "}")
    }

    fun copy(
      version: String = this.version,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): PatchRequirement = PatchRequirement(version, requiredAtMs, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PatchRequirement> = object : ProtoAdapter<PatchRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        PatchRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.PatchRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // An empty version is left out. A non-empty one costs a key byte, a length varint and its
        // UTF-8 bytes, so "1.2" adds 1 + 1 + 3 = 5 bytes.
        override fun encodedSize(`value`: PatchRequirement): Int {
          var size = value.unknownFields.size
          if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        @Throws(IOException::class)
        override fun encode(writer: ProtoWriter, `value`: PatchRequirement) {
          // The != "" test must match encodedSize exactly, or the length prefix written by the
          // outer message would be wrong.
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        @Throws(IOException::class)
        override fun encode(writer: ReverseProtoWriter, `value`: PatchRequirement) {
          // Written in reverse tag order for the back-to-front writer, giving the same bytes as
          // the forward encode.
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        }

        // A missing version decodes as the empty string, so "not sent" and "sent empty" cannot be
        // told apart.
        @Throws(IOException::class)
        override fun decode(reader: ProtoReader): PatchRequirement {
          var version = ""
          var requiredAtMs = 0L
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> version = ProtoAdapter.STRING.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PatchRequirement(version, requiredAtMs, unknownFields)
        }

        // As with OsRequirement, only the unknown fields are cleared. version and requiredAtMs
        // survive redaction.
        override fun redact(`value`: PatchRequirement): PatchRequirement = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: Builder.() -> Unit): PatchRequirement = Builder().apply(body).build()
    }

    /**
     * Setters return the builder so calls can be chained, for example
     * version("1.2").requiredAtMs(t).
     */
    class Builder : Message.Builder<PatchRequirement, Builder>() {
      @JvmField
      var version: String = ""

      @JvmField
      var requiredAtMs: Long = 0L

      fun version(version: String) = apply {
        this.version = version
      }

      fun requiredAtMs(requiredAtMs: Long) = apply {
        this.requiredAtMs = requiredAtMs
      }

      override fun build(): PatchRequirement = PatchRequirement(
        version = version,
        requiredAtMs = requiredAtMs,
        unknownFields = buildUnknownFields()
      )
    }
  }

  /**
   * SDK requirement.
   *
   * @property version The SDK version string.
   * @property requiredAtMs The time in milliseconds since the epoch at which this is required.
   */
  class SdkRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val version: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<SdkRequirement, SdkRequirement.Builder>(ADAPTER, unknownFields) {
    /**
     * Same copying as the other requirement builders: both fields and the unknown bytes.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.version = version
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    /**
     * SdkRequirement has the same fields and tags as PatchRequirement, but equality checks the
     * type first, so the two are never equal to each other.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is SdkRequirement) return false
      if (unknownFields != other.unknownFields) return false
      if (version != other.version) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    /**
     * Computed the same way as PatchRequirement's hash, but cached in this instance's own field.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + version.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * The version is sanitised before printing, as in PatchRequirement.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """version=${sanitize(version)}"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "SdkRequirement{", separator = ", ", postfix = "}")
    }

    fun copy(
      version: String = this.version,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): SdkRequirement = SdkRequirement(version, requiredAtMs, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<SdkRequirement> = object : ProtoAdapter<SdkRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        SdkRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.SdkRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Sizing follows the same rules as PatchRequirement: the empty string and 0L add nothing,
        // and unknown bytes are always counted.
        override fun encodedSize(`value`: SdkRequirement): Int {
          var size = value.unknownFields.size
          if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        @Throws(IOException::class)
        override fun encode(writer: ProtoWriter, `value`: SdkRequirement) {
          // Tags are written in ascending order, then the unknown fields.
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        @Throws(IOException::class)
        override fun encode(writer: ReverseProtoWriter, `value`: SdkRequirement) {
          // Written in reverse order for the back-to-front writer.
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        }

        // Unrecognised tags are kept rather than dropped, so re-encoding the result preserves
        // them.
        @Throws(IOException::class)
        override fun decode(reader: ProtoReader): SdkRequirement {
          var version = ""
          var requiredAtMs = 0L
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> version = ProtoAdapter.STRING.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return SdkRequirement(version, requiredAtMs, unknownFields)
        }

        // Drops only the unknown fields.
        override fun redact(`value`: SdkRequirement): SdkRequirement = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      inline fun build(body: Builder.() -> Unit): SdkRequirement = Builder().apply(body).build()
    }

    /**
     * A mutable holder for SdkRequirement's fields, used by newBuilder and by the companion's
     * build block.
     */
    class Builder : Message.Builder<SdkRequirement, Builder>() {
      @JvmField
      var version: String = ""

      @JvmField
      var requiredAtMs: Long = 0L

      fun version(version: String) = apply {
        this.version = version
      }

      fun requiredAtMs(requiredAtMs: Long) = apply {
        this.requiredAtMs = requiredAtMs
      }

      /**
       * Scalars are passed through unchanged, and any unknown fields added to the builder are
       * attached.
       */
      override fun build(): SdkRequirement = SdkRequirement(
        version = version,
        requiredAtMs = requiredAtMs,
        unknownFields = buildUnknownFields()
      )
    }
  }

  /**
   * The branch fields are public, so assigning two of them directly skips the clearing done by the
   * setters. build() then throws.
   */
  class Builder : Message.Builder<TtpUpdateRequirement, Builder>() {
    @JvmField
    var os: OsRequirement? = null

    @JvmField
    var patch: PatchRequirement? = null

    @JvmField
    var sdk: SdkRequirement? = null

    /**
     * Each setter clears the other two branches, so the last branch set wins: os(a).patch(b)
     * leaves only patch. Passing null clears every branch.
     */
    fun os(os: OsRequirement?) = apply {
      this.os = os
      this.patch = null
      this.sdk = null
    }

    fun patch(patch: PatchRequirement?) = apply {
      this.patch = patch
      this.os = null
      this.sdk = null
    }

    fun sdk(sdk: SdkRequirement?) = apply {
      this.sdk = sdk
      this.os = null
      this.patch = null
    }

    /**
     * Goes through the constructor, so the one-of check runs here too.
     */
    override fun build(): TtpUpdateRequirement =
        TtpUpdateRequirement(
      os = os,
      patch = patch,
      sdk = sdk,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateRequirement> = object : ProtoAdapter<TtpUpdateRequirement>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUpdateRequirement::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement", 
      PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      // A null branch contributes 0. A set branch adds a key byte, a length varint and the nested
      // size. Example: os with apiLevel 30 only gives 1 + 1 + 2 = 4 bytes. An all-default
      // OsRequirement still costs 2 bytes, which keeps the branch present after a round trip.
      override fun encodedSize(`value`: TtpUpdateRequirement): Int {
        var size = value.unknownFields.size
        size += OsRequirement.ADAPTER.encodedSizeWithTag(1, value.os)
        size += PatchRequirement.ADAPTER.encodedSizeWithTag(2, value.patch)
        size += SdkRequirement.ADAPTER.encodedSizeWithTag(3, value.sdk)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: TtpUpdateRequirement) {
        // A null branch writes nothing, so in practice at most one of these three calls emits
        // bytes.
        OsRequirement.ADAPTER.encodeWithTag(writer, 1, value.os)
        PatchRequirement.ADAPTER.encodeWithTag(writer, 2, value.patch)
        SdkRequirement.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: TtpUpdateRequirement) {
        // Tags go 3, 2, 1 after the unknown bytes, reversing the forward order for the
        // back-to-front writer.
        writer.writeBytes(value.unknownFields)
        SdkRequirement.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        PatchRequirement.ADAPTER.encodeWithTag(writer, 2, value.patch)
        OsRequirement.ADAPTER.encodeWithTag(writer, 1, value.os)
      }

      // Each tag overwrites its own local, and a repeated tag replaces rather than merges the
      // earlier submessage. If the input carries more than one of tags 1 to 3, the constructor's
      // one-of check throws IllegalArgumentException.
      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): TtpUpdateRequirement {
        var os: OsRequirement? = null
        var patch: PatchRequirement? = null
        var sdk: SdkRequirement? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The nested adapter reads only the length-delimited bytes of this field, so nested
            // unknown fields stay inside the nested message.
            1 -> os = OsRequirement.ADAPTER.decode(reader)
            2 -> patch = PatchRequirement.ADAPTER.decode(reader)
            3 -> sdk = SdkRequirement.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUpdateRequirement(
          os = os,
          patch = patch,
          sdk = sdk,
          unknownFields = unknownFields
        )
      }

      // Redacts the set branch through its own adapter and clears unknown fields at both levels.
      // The branch's own known fields are unchanged.
      override fun redact(`value`: TtpUpdateRequirement): TtpUpdateRequirement = value.copy(
        os = value.os?.let(OsRequirement.ADAPTER::redact),
        patch = value.patch?.let(PatchRequirement.ADAPTER::redact),
        sdk = value.sdk?.let(SdkRequirement.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Builds a message from a configuration block. If the block sets several branches, the
     * setters' clearing means only the last one remains.
     */
    inline fun build(block: Builder.() -> Unit): TtpUpdateRequirement = Builder().apply(block).build()
      }
}
