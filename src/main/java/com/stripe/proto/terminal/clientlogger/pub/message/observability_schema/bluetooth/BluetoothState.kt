/*
 * Holds a proto3 message with one signed 32-bit integer, rssi, plus any unrecognized fields read
 * from the wire. Instances come from the constructor, from copy, or from a Builder driven by the
 * companion build lambda, and newBuilder seeds a Builder from an existing instance. The companion
 * ADAPTER does all binary encoding and decoding. It leaves field 1 off the wire when rssi is 0, so
 * an rssi of 0 and a missing field decode to the same value.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.bluetooth

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import kotlin.jvm.JvmField

class BluetoothState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val rssi: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BluetoothState, BluetoothState.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries over both rssi and the preserved unknown bytes, so build() gives back an equal
   * instance.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rssi = rssi
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BluetoothState) return false
    // Preserved unknown bytes count toward equality as well as rssi.
    if (unknownFields != other.unknownFields) return false
    if (rssi != other.rssi) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a true
   * hash of 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rssi.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rssi=$rssi"""
    return result.joinToString(prefix = "BluetoothState{", separator = ", ", postfix = "}")
  }

  fun copy(rssi: Int = this.rssi, unknownFields: ByteString = this.unknownFields): BluetoothState =
      BluetoothState(rssi, unknownFields)

  class Builder : Message.Builder<BluetoothState, Builder>() {
    @JvmField
    var rssi: Int = 0

    fun rssi(rssi: Int): Builder {
      this.rssi = rssi
      return this
    }

    override fun build(): BluetoothState = BluetoothState(rssi, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BluetoothState> = object : ProtoAdapter<BluetoothState>(
      FieldEncoding.LENGTH_DELIMITED, 
      BluetoothState::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.bluetooth.BluetoothState", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/bluetooth/bluetooth_model.proto"
    ) {
      override fun encodedSize(`value`: BluetoothState): Int {
        var size = value.unknownFields.size
        // Example: rssi 5 costs 2 bytes, one key byte plus one varint byte. INT32 writes negative
        // numbers as sign-extended 10-byte varints, so rssi -60 costs 11 bytes.
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rssi)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BluetoothState) {
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so unknown fields go in first to end up
      // after field 1, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: BluetoothState) {
        writer.writeBytes(value.unknownFields)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rssi)
      }

      override fun decode(reader: ProtoReader): BluetoothState {
        var rssi = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites rssi, so the last value on the
            // wire wins.
            1 -> rssi = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BluetoothState(rssi, unknownFields)
      }

      // Only the unknown fields are removed; rssi is returned as is.
      override fun redact(`value`: BluetoothState): BluetoothState = value.copy(unknownFields =
          ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the lambda to a fresh Builder and builds it; for example, build { rssi = 3 } gives
     * an instance with rssi 3.
     */
    fun build(body: Builder.() -> Unit): BluetoothState {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
