package com.stripe.proto.api.rest

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Gift card to create, from a swipe (magstripe) or a typed number and pin. Fields are the ones
 * CreateGiftCardRequestExt sends; null leaves a field off the wire.
 */
class CreateGiftCardRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  @JvmField
  val brand: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.rest.CreateGiftCardRequest${'$'}Magstripe#ADAPTER",
    schemaIndex = 1,
  )
  @JvmField
  val magstripe: Magstripe? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    redacted = true,
    schemaIndex = 2,
  )
  @JvmField
  val number: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    redacted = true,
    schemaIndex = 3,
  )
  @JvmField
  val pin: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateGiftCardRequest, CreateGiftCardRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.brand = brand
    builder.magstripe = magstripe
    builder.number = number
    builder.pin = pin
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateGiftCardRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (brand != other.brand) return false
    if (magstripe != other.magstripe) return false
    if (number != other.number) return false
    if (pin != other.pin) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (brand?.hashCode() ?: 0)
      result = result * 37 + (magstripe?.hashCode() ?: 0)
      result = result * 37 + (number?.hashCode() ?: 0)
      result = result * 37 + (pin?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (brand != null) result += """brand=${sanitize(brand)}"""
    if (magstripe != null) result += """magstripe=$magstripe"""
    if (number != null) result += """number=██"""
    if (pin != null) result += """pin=██"""
    return result.joinToString(prefix = "CreateGiftCardRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    brand: String? = this.brand,
    magstripe: Magstripe? = this.magstripe,
    number: String? = this.number,
    pin: String? = this.pin,
    unknownFields: ByteString = this.unknownFields,
  ): CreateGiftCardRequest = CreateGiftCardRequest(brand, magstripe, number, pin, unknownFields)

  class Builder : Message.Builder<CreateGiftCardRequest, Builder>() {
    @JvmField
    var brand: String? = null

    @JvmField
    var magstripe: Magstripe? = null

    @JvmField
    var number: String? = null

    @JvmField
    var pin: String? = null

    fun brand(brand: String?): Builder {
      this.brand = brand
      return this
    }

    fun magstripe(magstripe: Magstripe?): Builder {
      this.magstripe = magstripe
      return this
    }

    fun number(number: String?): Builder {
      this.number = number
      return this
    }

    fun pin(pin: String?): Builder {
      this.pin = pin
      return this
    }

    override fun build(): CreateGiftCardRequest = CreateGiftCardRequest(
      brand = brand,
      magstripe = magstripe,
      number = number,
      pin = pin,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CreateGiftCardRequest> = object : ProtoAdapter<CreateGiftCardRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      CreateGiftCardRequest::class,
      "type.googleapis.com/com.stripe.proto.api.rest.CreateGiftCardRequest",
      PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/gift_cards.proto"
    ) {
      override fun encodedSize(`value`: CreateGiftCardRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.brand)
        size += Magstripe.ADAPTER.encodedSizeWithTag(2, value.magstripe)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.number)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.pin)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CreateGiftCardRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.brand)
        Magstripe.ADAPTER.encodeWithTag(writer, 2, value.magstripe)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.number)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pin)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CreateGiftCardRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pin)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.number)
        Magstripe.ADAPTER.encodeWithTag(writer, 2, value.magstripe)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.brand)
      }

      override fun decode(reader: ProtoReader): CreateGiftCardRequest {
        var brand: String? = null
        var magstripe: Magstripe? = null
        var number: String? = null
        var pin: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> brand = ProtoAdapter.STRING.decode(reader)
            2 -> magstripe = Magstripe.ADAPTER.decode(reader)
            3 -> number = ProtoAdapter.STRING.decode(reader)
            4 -> pin = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateGiftCardRequest(
          brand = brand,
          magstripe = magstripe,
          number = number,
          pin = pin,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: CreateGiftCardRequest): CreateGiftCardRequest = value.copy(
        magstripe = value.magstripe?.let(Magstripe.ADAPTER::redact),
        number = null,
        pin = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    fun build(body: Builder.() -> Unit): CreateGiftCardRequest = Builder().apply(body).build()
  }

  /**
   * Swiped card data.
   */
  class Magstripe(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.api.rest.CreateGiftCardRequest${'$'}Magstripe${'$'}EncryptionData#ADAPTER",
      jsonName = "encryptionData",
      schemaIndex = 0,
    )
    @JvmField
    val encryption_data: EncryptionData? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<Magstripe, Magstripe.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.encryption_data = encryption_data
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Magstripe) return false
      if (unknownFields != other.unknownFields) return false
      if (encryption_data != other.encryption_data) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (encryption_data?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (encryption_data != null) result += """encryption_data=$encryption_data"""
      return result.joinToString(prefix = "Magstripe{", separator = ", ", postfix = "}")
    }

    fun copy(
      encryption_data: EncryptionData? = this.encryption_data,
      unknownFields: ByteString = this.unknownFields,
    ): Magstripe = Magstripe(encryption_data, unknownFields)

    class Builder : Message.Builder<Magstripe, Builder>() {
      @JvmField
      var encryption_data: EncryptionData? = null

      fun encryption_data(encryption_data: EncryptionData?): Builder {
        this.encryption_data = encryption_data
        return this
      }

      override fun build(): Magstripe = Magstripe(
        encryption_data = encryption_data,
        unknownFields = buildUnknownFields()
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Magstripe> = object : ProtoAdapter<Magstripe>(
        FieldEncoding.LENGTH_DELIMITED,
        Magstripe::class,
        "type.googleapis.com/com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe",
        PROTO_3,
        null,
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/gift_cards.proto"
      ) {
        override fun encodedSize(`value`: Magstripe): Int {
          var size = value.unknownFields.size
          size += EncryptionData.ADAPTER.encodedSizeWithTag(1, value.encryption_data)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: Magstripe) {
          EncryptionData.ADAPTER.encodeWithTag(writer, 1, value.encryption_data)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Magstripe) {
          writer.writeBytes(value.unknownFields)
          EncryptionData.ADAPTER.encodeWithTag(writer, 1, value.encryption_data)
        }

        override fun decode(reader: ProtoReader): Magstripe {
          var encryption_data: EncryptionData? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> encryption_data = EncryptionData.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Magstripe(
            encryption_data = encryption_data,
            unknownFields = unknownFields
          )
        }

        override fun redact(`value`: Magstripe): Magstripe = value.copy(
          encryption_data = value.encryption_data?.let(EncryptionData.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      fun build(body: Builder.() -> Unit): Magstripe = Builder().apply(body).build()
    }

    /**
     * How the swiped tracks are encrypted.
     */
    class EncryptionData(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      @JvmField
      val format: String? = null,
      @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.api.rest.CreateGiftCardRequest${'$'}Magstripe${'$'}EncryptionData${'$'}Track2#ADAPTER",
        jsonName = "track2",
        schemaIndex = 1,
      )
      @JvmField
      val track_2: Track2? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<EncryptionData, EncryptionData.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.format = format
        builder.track_2 = track_2
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EncryptionData) return false
        if (unknownFields != other.unknownFields) return false
        if (format != other.format) return false
        if (track_2 != other.track_2) return false
        return true
      }

      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (format?.hashCode() ?: 0)
          result = result * 37 + (track_2?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        if (format != null) result += """format=${sanitize(format)}"""
        if (track_2 != null) result += """track_2=$track_2"""
        return result.joinToString(prefix = "EncryptionData{", separator = ", ", postfix = "}")
      }

      fun copy(
        format: String? = this.format,
        track_2: Track2? = this.track_2,
        unknownFields: ByteString = this.unknownFields,
      ): EncryptionData = EncryptionData(format, track_2, unknownFields)

      class Builder : Message.Builder<EncryptionData, Builder>() {
        @JvmField
        var format: String? = null

        @JvmField
        var track_2: Track2? = null

        fun format(format: String?): Builder {
          this.format = format
          return this
        }

        fun track_2(track_2: Track2?): Builder {
          this.track_2 = track_2
          return this
        }

        override fun build(): EncryptionData = EncryptionData(
          format = format,
          track_2 = track_2,
          unknownFields = buildUnknownFields()
        )
      }

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EncryptionData> = object : ProtoAdapter<EncryptionData>(
          FieldEncoding.LENGTH_DELIMITED,
          EncryptionData::class,
          "type.googleapis.com/com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe.EncryptionData",
          PROTO_3,
          null,
          "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/gift_cards.proto"
        ) {
          override fun encodedSize(`value`: EncryptionData): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.format)
            size += Track2.ADAPTER.encodedSizeWithTag(2, value.track_2)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: EncryptionData) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.format)
            Track2.ADAPTER.encodeWithTag(writer, 2, value.track_2)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: EncryptionData) {
            writer.writeBytes(value.unknownFields)
            Track2.ADAPTER.encodeWithTag(writer, 2, value.track_2)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.format)
          }

          override fun decode(reader: ProtoReader): EncryptionData {
            var format: String? = null
            var track_2: Track2? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> format = ProtoAdapter.STRING.decode(reader)
                2 -> track_2 = Track2.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return EncryptionData(
              format = format,
              track_2 = track_2,
              unknownFields = unknownFields
            )
          }

          override fun redact(`value`: EncryptionData): EncryptionData = value.copy(
            track_2 = value.track_2?.let(Track2.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        fun build(body: Builder.() -> Unit): EncryptionData = Builder().apply(body).build()
      }

      /**
       * Encrypted track 2 with its scheme and DUKPT key data.
       */
      class Track2(
        @field:WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          jsonName = "encryptedValue",
          schemaIndex = 0,
        )
        @JvmField
        val encrypted_value: String? = null,
        @field:WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          schemaIndex = 1,
        )
        @JvmField
        val scheme: String? = null,
        @field:WireField(
          tag = 3,
          adapter = "com.stripe.proto.api.rest.CreateGiftCardRequest${'$'}Magstripe${'$'}EncryptionData${'$'}Track2${'$'}Dukpt#ADAPTER",
          schemaIndex = 2,
        )
        @JvmField
        val dukpt: Dukpt? = null,
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<Track2, Track2.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
          val builder = Builder()
          builder.encrypted_value = encrypted_value
          builder.scheme = scheme
          builder.dukpt = dukpt
          builder.addUnknownFields(unknownFields)
          return builder
        }

        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is Track2) return false
          if (unknownFields != other.unknownFields) return false
          if (encrypted_value != other.encrypted_value) return false
          if (scheme != other.scheme) return false
          if (dukpt != other.dukpt) return false
          return true
        }

        override fun hashCode(): Int {
          var result = hashCode
          if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (encrypted_value?.hashCode() ?: 0)
            result = result * 37 + (scheme?.hashCode() ?: 0)
            result = result * 37 + (dukpt?.hashCode() ?: 0)
            hashCode = result
          }
          return result
        }

        override fun toString(): String {
          val result = mutableListOf<String>()
          if (encrypted_value != null) result += """encrypted_value=${sanitize(encrypted_value)}"""
          if (scheme != null) result += """scheme=${sanitize(scheme)}"""
          if (dukpt != null) result += """dukpt=$dukpt"""
          return result.joinToString(prefix = "Track2{", separator = ", ", postfix = "}")
        }

        fun copy(
          encrypted_value: String? = this.encrypted_value,
          scheme: String? = this.scheme,
          dukpt: Dukpt? = this.dukpt,
          unknownFields: ByteString = this.unknownFields,
        ): Track2 = Track2(encrypted_value, scheme, dukpt, unknownFields)

        class Builder : Message.Builder<Track2, Builder>() {
          @JvmField
          var encrypted_value: String? = null

          @JvmField
          var scheme: String? = null

          @JvmField
          var dukpt: Dukpt? = null

          fun encrypted_value(encrypted_value: String?): Builder {
            this.encrypted_value = encrypted_value
            return this
          }

          fun scheme(scheme: String?): Builder {
            this.scheme = scheme
            return this
          }

          fun dukpt(dukpt: Dukpt?): Builder {
            this.dukpt = dukpt
            return this
          }

          override fun build(): Track2 = Track2(
            encrypted_value = encrypted_value,
            scheme = scheme,
            dukpt = dukpt,
            unknownFields = buildUnknownFields()
          )
        }

        companion object {
          @JvmField
          val ADAPTER: ProtoAdapter<Track2> = object : ProtoAdapter<Track2>(
            FieldEncoding.LENGTH_DELIMITED,
            Track2::class,
            "type.googleapis.com/com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe.EncryptionData.Track2",
            PROTO_3,
            null,
            "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/gift_cards.proto"
          ) {
            override fun encodedSize(`value`: Track2): Int {
              var size = value.unknownFields.size
              size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.encrypted_value)
              size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.scheme)
              size += Dukpt.ADAPTER.encodedSizeWithTag(3, value.dukpt)
              return size
            }

            override fun encode(writer: ProtoWriter, `value`: Track2) {
              ProtoAdapter.STRING.encodeWithTag(writer, 1, value.encrypted_value)
              ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scheme)
              Dukpt.ADAPTER.encodeWithTag(writer, 3, value.dukpt)
              writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: Track2) {
              writer.writeBytes(value.unknownFields)
              Dukpt.ADAPTER.encodeWithTag(writer, 3, value.dukpt)
              ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scheme)
              ProtoAdapter.STRING.encodeWithTag(writer, 1, value.encrypted_value)
            }

            override fun decode(reader: ProtoReader): Track2 {
              var encrypted_value: String? = null
              var scheme: String? = null
              var dukpt: Dukpt? = null
              val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  1 -> encrypted_value = ProtoAdapter.STRING.decode(reader)
                  2 -> scheme = ProtoAdapter.STRING.decode(reader)
                  3 -> dukpt = Dukpt.ADAPTER.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
              return Track2(
                encrypted_value = encrypted_value,
                scheme = scheme,
                dukpt = dukpt,
                unknownFields = unknownFields
              )
            }

            override fun redact(`value`: Track2): Track2 = value.copy(
              dukpt = value.dukpt?.let(Dukpt.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
          }

          private const val serialVersionUID: Long = 0L

          fun build(body: Builder.() -> Unit): Track2 = Builder().apply(body).build()
        }

        /**
         * DUKPT key identifiers of the encrypted track.
         */
        class Dukpt(
          @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 0,
          )
          @JvmField
          val ksn: String? = null,
          @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "bdkId",
            schemaIndex = 1,
          )
          @JvmField
          val bdk_id: String? = null,
          unknownFields: ByteString = ByteString.EMPTY,
        ) : Message<Dukpt, Dukpt.Builder>(ADAPTER, unknownFields) {
          override fun newBuilder(): Builder {
            val builder = Builder()
            builder.ksn = ksn
            builder.bdk_id = bdk_id
            builder.addUnknownFields(unknownFields)
            return builder
          }

          override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Dukpt) return false
            if (unknownFields != other.unknownFields) return false
            if (ksn != other.ksn) return false
            if (bdk_id != other.bdk_id) return false
            return true
          }

          override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
              result = unknownFields.hashCode()
              result = result * 37 + (ksn?.hashCode() ?: 0)
              result = result * 37 + (bdk_id?.hashCode() ?: 0)
              hashCode = result
            }
            return result
          }

          override fun toString(): String {
            val result = mutableListOf<String>()
            if (ksn != null) result += """ksn=${sanitize(ksn)}"""
            if (bdk_id != null) result += """bdk_id=${sanitize(bdk_id)}"""
            return result.joinToString(prefix = "Dukpt{", separator = ", ", postfix = "}")
          }

          fun copy(
            ksn: String? = this.ksn,
            bdk_id: String? = this.bdk_id,
            unknownFields: ByteString = this.unknownFields,
          ): Dukpt = Dukpt(ksn, bdk_id, unknownFields)

          class Builder : Message.Builder<Dukpt, Builder>() {
            @JvmField
            var ksn: String? = null

            @JvmField
            var bdk_id: String? = null

            fun ksn(ksn: String?): Builder {
              this.ksn = ksn
              return this
            }

            fun bdk_id(bdk_id: String?): Builder {
              this.bdk_id = bdk_id
              return this
            }

            override fun build(): Dukpt = Dukpt(
              ksn = ksn,
              bdk_id = bdk_id,
              unknownFields = buildUnknownFields()
            )
          }

          companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Dukpt> = object : ProtoAdapter<Dukpt>(
              FieldEncoding.LENGTH_DELIMITED,
              Dukpt::class,
              "type.googleapis.com/com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt",
              PROTO_3,
              null,
              "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/rest/gift_cards.proto"
            ) {
              override fun encodedSize(`value`: Dukpt): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ksn)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bdk_id)
                return size
              }

              override fun encode(writer: ProtoWriter, `value`: Dukpt) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ksn)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bdk_id)
                writer.writeBytes(value.unknownFields)
              }

              override fun encode(writer: ReverseProtoWriter, `value`: Dukpt) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bdk_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ksn)
              }

              override fun decode(reader: ProtoReader): Dukpt {
                var ksn: String? = null
                var bdk_id: String? = null
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    1 -> ksn = ProtoAdapter.STRING.decode(reader)
                    2 -> bdk_id = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return Dukpt(
                  ksn = ksn,
                  bdk_id = bdk_id,
                  unknownFields = unknownFields
                )
              }

              override fun redact(`value`: Dukpt): Dukpt = value.copy(
                unknownFields = ByteString.EMPTY
              )
            }

            private const val serialVersionUID: Long = 0L

            fun build(body: Builder.() -> Unit): Dukpt = Builder().apply(body).build()
          }
        }
      }
    }
  }
}
