@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.health

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.Map
import kotlin.jvm.JvmField
import kotlin.jvm.JvmSynthetic
import kotlin.lazy
import okio.ByteString

public class HealthMetric(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain#ADAPTER",
    oneofName = "domain",
    schemaIndex = 0,
  )
  @JvmField
  public val bbpos: BbposDomain? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain#ADAPTER",
    declaredName = "reader",
    oneofName = "domain",
    schemaIndex = 1,
  )
  @JvmField
  public val reader_: ReaderDomain? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.paymentcollection.PaymentCollectionDomain#ADAPTER",
    jsonName = "paymentCollection",
    oneofName = "domain",
    schemaIndex = 2,
  )
  @JvmField
  public val payment_collection: PaymentCollectionDomain? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain#ADAPTER",
    oneofName = "domain",
    schemaIndex = 3,
  )
  @JvmField
  public val forms: FormsDomain? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "durationMs",
    schemaIndex = 4,
  )
  @JvmField
  public val duration_ms: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  public val outcome: String = "",
  tags: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthMetric, HealthMetric.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 12,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6,
  )
  @JvmField
  public val tags: Map<String, String> = immutableCopyOf("tags", tags)

  init {
    require(countNonNull(bbpos, reader_, payment_collection, forms) <= 1) {
      "At most one of bbpos, reader_, payment_collection, forms may be non-null"
    }
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.bbpos = bbpos
    builder.reader_ = reader_
    builder.payment_collection = payment_collection
    builder.forms = forms
    builder.duration_ms = duration_ms
    builder.outcome = outcome
    builder.tags = tags
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HealthMetric) return false
    if (unknownFields != other.unknownFields) return false
    if (bbpos != other.bbpos) return false
    if (reader_ != other.reader_) return false
    if (payment_collection != other.payment_collection) return false
    if (forms != other.forms) return false
    if (duration_ms != other.duration_ms) return false
    if (outcome != other.outcome) return false
    if (tags != other.tags) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (bbpos?.hashCode() ?: 0)
      result = result * 37 + (reader_?.hashCode() ?: 0)
      result = result * 37 + (payment_collection?.hashCode() ?: 0)
      result = result * 37 + (forms?.hashCode() ?: 0)
      result = result * 37 + duration_ms.hashCode()
      result = result * 37 + outcome.hashCode()
      result = result * 37 + tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (bbpos != null) result += """bbpos=$bbpos"""
    if (reader_ != null) result += """reader_=$reader_"""
    if (payment_collection != null) result += """payment_collection=$payment_collection"""
    if (forms != null) result += """forms=$forms"""
    result += """duration_ms=$duration_ms"""
    result += """outcome=${sanitize(outcome)}"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    return result.joinToString(prefix = "HealthMetric{", separator = ", ", postfix = "}")
  }

  public fun copy(
    bbpos: BbposDomain? = this.bbpos,
    reader_: ReaderDomain? = this.reader_,
    payment_collection: PaymentCollectionDomain? = this.payment_collection,
    forms: FormsDomain? = this.forms,
    duration_ms: Long = this.duration_ms,
    outcome: String = this.outcome,
    tags: Map<String, String> = this.tags,
    unknownFields: ByteString = this.unknownFields,
  ): HealthMetric = HealthMetric(bbpos, reader_, payment_collection, forms, duration_ms, outcome, tags, unknownFields)

  public class Builder : Message.Builder<HealthMetric, Builder>() {
    @JvmField
    public var bbpos: BbposDomain? = null

    @JvmField
    public var reader_: ReaderDomain? = null

    @JvmField
    public var payment_collection: PaymentCollectionDomain? = null

    @JvmField
    public var forms: FormsDomain? = null

    @JvmField
    public var duration_ms: Long = 0L

    @JvmField
    public var outcome: String = ""

    @JvmField
    public var tags: Map<String, String> = emptyMap()

    public fun duration_ms(duration_ms: Long): Builder {
      this.duration_ms = duration_ms
      return this
    }

    public fun outcome(outcome: String): Builder {
      this.outcome = outcome
      return this
    }

    public fun tags(tags: Map<String, String>): Builder {
      this.tags = tags
      return this
    }

    public fun bbpos(bbpos: BbposDomain?): Builder {
      this.bbpos = bbpos
      this.reader_ = null
      this.payment_collection = null
      this.forms = null
      return this
    }

    public fun reader_(reader_: ReaderDomain?): Builder {
      this.reader_ = reader_
      this.bbpos = null
      this.payment_collection = null
      this.forms = null
      return this
    }

    public fun payment_collection(payment_collection: PaymentCollectionDomain?): Builder {
      this.payment_collection = payment_collection
      this.bbpos = null
      this.reader_ = null
      this.forms = null
      return this
    }

    public fun forms(forms: FormsDomain?): Builder {
      this.forms = forms
      this.bbpos = null
      this.reader_ = null
      this.payment_collection = null
      return this
    }

    override fun build(): HealthMetric = HealthMetric(
      bbpos = bbpos,
      reader_ = reader_,
      payment_collection = payment_collection,
      forms = forms,
      duration_ms = duration_ms,
      outcome = outcome,
      tags = tags,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HealthMetric> = object : ProtoAdapter<HealthMetric>(
      FieldEncoding.LENGTH_DELIMITED,
      HealthMetric::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.HealthMetric",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/health_metric.proto"
    ) {
      private val tagsAdapter: ProtoAdapter<Map<String, String>> by
          lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: HealthMetric): Int {
        var size = value.unknownFields.size
        size += BbposDomain.ADAPTER.encodedSizeWithTag(1, value.bbpos)
        size += ReaderDomain.ADAPTER.encodedSizeWithTag(2, value.reader_)
        size += PaymentCollectionDomain.ADAPTER.encodedSizeWithTag(3, value.payment_collection)
        size += FormsDomain.ADAPTER.encodedSizeWithTag(4, value.forms)
        if (value.duration_ms != 0L) {
          size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.duration_ms)
        }
        if (value.outcome != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.outcome)
        }
        size += tagsAdapter.encodedSizeWithTag(12, value.tags)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HealthMetric) {
        if (value.duration_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 10, value.duration_ms)
        }
        if (value.outcome != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.outcome)
        }
        tagsAdapter.encodeWithTag(writer, 12, value.tags)
        BbposDomain.ADAPTER.encodeWithTag(writer, 1, value.bbpos)
        ReaderDomain.ADAPTER.encodeWithTag(writer, 2, value.reader_)
        PaymentCollectionDomain.ADAPTER.encodeWithTag(writer, 3, value.payment_collection)
        FormsDomain.ADAPTER.encodeWithTag(writer, 4, value.forms)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: HealthMetric) {
        writer.writeBytes(value.unknownFields)
        FormsDomain.ADAPTER.encodeWithTag(writer, 4, value.forms)
        PaymentCollectionDomain.ADAPTER.encodeWithTag(writer, 3, value.payment_collection)
        ReaderDomain.ADAPTER.encodeWithTag(writer, 2, value.reader_)
        BbposDomain.ADAPTER.encodeWithTag(writer, 1, value.bbpos)
        tagsAdapter.encodeWithTag(writer, 12, value.tags)
        if (value.outcome != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.outcome)
        }
        if (value.duration_ms != 0L) {
          ProtoAdapter.INT64.encodeWithTag(writer, 10, value.duration_ms)
        }
      }

      override fun decode(reader: ProtoReader): HealthMetric {
        var bbpos: BbposDomain? = null
        var reader_: ReaderDomain? = null
        var payment_collection: PaymentCollectionDomain? = null
        var forms: FormsDomain? = null
        var duration_ms: Long = 0L
        var outcome: String = ""
        val tags = mutableMapOf<String, String>()
        var domain_tag: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              10 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> run {
              if (domain_tag != 1) {
                bbpos = null
              }
              bbpos = decodeMessageOrMerge(BbposDomain.ADAPTER, reader, bbpos)
              domain_tag = 1
            }

            2 -> run {
              if (domain_tag != 2) {
                reader_ = null
              }
              reader_ = decodeMessageOrMerge(ReaderDomain.ADAPTER, reader, reader_)
              domain_tag = 2
            }

            3 -> run {
              if (domain_tag != 3) {
                payment_collection = null
              }
              payment_collection = decodeMessageOrMerge(PaymentCollectionDomain.ADAPTER, reader, payment_collection)
              domain_tag = 3
            }

            4 -> run {
              if (domain_tag != 4) {
                forms = null
              }
              forms = decodeMessageOrMerge(FormsDomain.ADAPTER, reader, forms)
              domain_tag = 4
            }

            10 -> duration_ms = ProtoAdapter.INT64.decode(reader)
            11 -> outcome = ProtoAdapter.STRING.decode(reader)
            12 -> tags.putAll(tagsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return HealthMetric(
          bbpos = if (domain_tag == 1) bbpos else null,
          reader_ = if (domain_tag == 2) reader_ else null,
          payment_collection = if (domain_tag == 3) payment_collection else null,
          forms = if (domain_tag == 4) forms else null,
          duration_ms = duration_ms,
          outcome = outcome,
          tags = tags,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: HealthMetric): HealthMetric = value.copy(
        bbpos = value.bbpos?.let(BbposDomain.ADAPTER::redact),
        reader_ = value.reader_?.let(ReaderDomain.ADAPTER::redact),
        payment_collection = value.payment_collection?.let(PaymentCollectionDomain.ADAPTER::redact),
        forms = value.forms?.let(FormsDomain.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): HealthMetric = Builder().apply(body).build()
  }
}
