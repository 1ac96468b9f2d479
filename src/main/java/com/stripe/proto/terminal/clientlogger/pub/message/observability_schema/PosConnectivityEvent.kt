@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.decodeMessageOrMerge
import kotlin.Any
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmSynthetic
import okio.ByteString

public class PosConnectivityEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectionMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "connectionMode",
    schemaIndex = 0,
  )
  @JvmField
  public val connection_mode: ConnectionMode = ConnectionMode.CONNECTION_MODE_UNKNOWN,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectivityEventType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventType",
    schemaIndex = 1,
  )
  @JvmField
  public val event_type: ConnectivityEventType? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PosConnectivityEvent, PosConnectivityEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.connection_mode = connection_mode
    builder.event_type = event_type
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PosConnectivityEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (connection_mode != other.connection_mode) return false
    if (event_type != other.event_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + connection_mode.hashCode()
      result = result * 37 + (event_type?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """connection_mode=$connection_mode"""
    if (event_type != null) result += """event_type=$event_type"""
    return result.joinToString(prefix = "PosConnectivityEvent{", separator = ", ", postfix = "}")
  }

  public fun copy(
    connection_mode: ConnectionMode = this.connection_mode,
    event_type: ConnectivityEventType? = this.event_type,
    unknownFields: ByteString = this.unknownFields,
  ): PosConnectivityEvent = PosConnectivityEvent(connection_mode, event_type, unknownFields)

  public class Builder : Message.Builder<PosConnectivityEvent, Builder>() {
    @JvmField
    public var connection_mode: ConnectionMode = ConnectionMode.CONNECTION_MODE_UNKNOWN

    @JvmField
    public var event_type: ConnectivityEventType? = null

    public fun connection_mode(connection_mode: ConnectionMode): Builder {
      this.connection_mode = connection_mode
      return this
    }

    public fun event_type(event_type: ConnectivityEventType?): Builder {
      this.event_type = event_type
      return this
    }

    override fun build(): PosConnectivityEvent = PosConnectivityEvent(
      connection_mode = connection_mode,
      event_type = event_type,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PosConnectivityEvent> =
        object : ProtoAdapter<PosConnectivityEvent>(
      FieldEncoding.LENGTH_DELIMITED,
      PosConnectivityEvent::class,
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent",
      PROTO_3,
      null,
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
    ) {
      override fun encodedSize(`value`: PosConnectivityEvent): Int {
        var size = value.unknownFields.size
        if (value.connection_mode != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode.CONNECTION_MODE_UNKNOWN) {
          size += ConnectionMode.ADAPTER.encodedSizeWithTag(1, value.connection_mode)
        }
        if (value.event_type != null) {
          size += ConnectivityEventType.ADAPTER.encodedSizeWithTag(2, value.event_type)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PosConnectivityEvent) {
        if (value.connection_mode != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode.CONNECTION_MODE_UNKNOWN) {
          ConnectionMode.ADAPTER.encodeWithTag(writer, 1, value.connection_mode)
        }
        if (value.event_type != null) {
          ConnectivityEventType.ADAPTER.encodeWithTag(writer, 2, value.event_type)
        }
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PosConnectivityEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.event_type != null) {
          ConnectivityEventType.ADAPTER.encodeWithTag(writer, 2, value.event_type)
        }
        if (value.connection_mode != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode.CONNECTION_MODE_UNKNOWN) {
          ConnectionMode.ADAPTER.encodeWithTag(writer, 1, value.connection_mode)
        }
      }

      override fun decode(reader: ProtoReader): PosConnectivityEvent {
        var connection_mode: ConnectionMode = ConnectionMode.CONNECTION_MODE_UNKNOWN
        var event_type: ConnectivityEventType? = null
        val unknownFields = reader.forEachTag { tag ->
          if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
            when (tag) {
              1 -> {
                reader.readUnknownField(tag)
                return@forEachTag Unit
              }
            }
          }
          when (tag) {
            1 -> try {
              connection_mode = ConnectionMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> event_type = decodeMessageOrMerge(ConnectivityEventType.ADAPTER, reader, event_type)
            else -> reader.readUnknownField(tag)
          }
        }
        return PosConnectivityEvent(
          connection_mode = connection_mode,
          event_type = event_type,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: PosConnectivityEvent): PosConnectivityEvent = value.copy(
        event_type = value.event_type?.let(ConnectivityEventType.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmSynthetic
    public inline fun build(body: Builder.() -> Unit): PosConnectivityEvent = Builder().apply(body).build()
  }

  public enum class ConnectionMode(
    override val `value`: Int,
  ) : WireEnum {
    CONNECTION_MODE_UNKNOWN(0),
    TAP_TO_PAY(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ConnectionMode> = object : EnumAdapter<ConnectionMode>(
        ConnectionMode::class,
        PROTO_3,
        ConnectionMode.CONNECTION_MODE_UNKNOWN
      ) {
        override fun fromValue(`value`: Int): ConnectionMode? = ConnectionMode.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ConnectionMode? = when (`value`) {
        0 -> CONNECTION_MODE_UNKNOWN
        1 -> TAP_TO_PAY
        else -> null
      }
    }
  }

  public enum class DisconnectReason(
    override val `value`: Int,
  ) : WireEnum {
    UNKNOWN(0),
    DISCONNECT_REQUESTED(1),
    REBOOT_REQUESTED(2),
    SECURITY_REBOOT(3),
    CRITICALLY_LOW_BATTERY(4),
    POWERED_OFF(5),
    BLUETOOTH_DISABLED(6),
    USB_DISCONNECTED(7),
    IDLE_POWER_DOWN(8),
    BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION(9),
    HEARTBEAT_FAILURE(10),
    COMMAND_FAILURE(11),
    BLUETOOTH_SIGNAL_LOST(12),
    UPDATE_COMPLETE_REBOOT(13),
    POWER_DOWN_REQUESTED(14),
    RECOVERY_ATTEMPT(15),
    REBOOT_REQUESTED_FROM_FIRMWARE(16),
    RESET_DEVICE_BY_POWER_BUTTON(17),
    WATCHDOG_TIMEOUT(18),
    POWER_DOWN_BY_FIRMWARE(19),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<DisconnectReason> = object : EnumAdapter<DisconnectReason>(
        DisconnectReason::class,
        PROTO_3,
        DisconnectReason.UNKNOWN
      ) {
        override fun fromValue(`value`: Int): DisconnectReason? = DisconnectReason.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): DisconnectReason? = when (`value`) {
        0 -> UNKNOWN
        1 -> DISCONNECT_REQUESTED
        2 -> REBOOT_REQUESTED
        3 -> SECURITY_REBOOT
        4 -> CRITICALLY_LOW_BATTERY
        5 -> POWERED_OFF
        6 -> BLUETOOTH_DISABLED
        7 -> USB_DISCONNECTED
        8 -> IDLE_POWER_DOWN
        9 -> BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION
        10 -> HEARTBEAT_FAILURE
        11 -> COMMAND_FAILURE
        12 -> BLUETOOTH_SIGNAL_LOST
        13 -> UPDATE_COMPLETE_REBOOT
        14 -> POWER_DOWN_REQUESTED
        15 -> RECOVERY_ATTEMPT
        16 -> REBOOT_REQUESTED_FROM_FIRMWARE
        17 -> RESET_DEVICE_BY_POWER_BUTTON
        18 -> WATCHDOG_TIMEOUT
        19 -> POWER_DOWN_BY_FIRMWARE
        else -> null
      }
    }
  }

  public enum class InitialConnectionStage(
    override val `value`: Int,
  ) : WireEnum {
    INITIAL_CONNECTION_STAGE_UNKNOWN(0),
    INITIAL_CONNECTION(1),
    READER_ACTIVATION(2),
    MPOS_MANDATORY_UPDATE(3),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<InitialConnectionStage> =
          object : EnumAdapter<InitialConnectionStage>(
        InitialConnectionStage::class,
        PROTO_3,
        InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN
      ) {
        override fun fromValue(`value`: Int): InitialConnectionStage? = InitialConnectionStage.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): InitialConnectionStage? = when (`value`) {
        0 -> INITIAL_CONNECTION_STAGE_UNKNOWN
        1 -> INITIAL_CONNECTION
        2 -> READER_ACTIVATION
        3 -> MPOS_MANDATORY_UPDATE
        else -> null
      }
    }
  }

  public class ConnectivityEventType(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectivityEventType${'$'}Connect#ADAPTER",
      oneofName = "event",
      schemaIndex = 0,
    )
    @JvmField
    public val connect: Connect? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectivityEventType${'$'}ConnectFailed#ADAPTER",
      jsonName = "connectFailed",
      oneofName = "event",
      schemaIndex = 1,
    )
    @JvmField
    public val connect_failed: ConnectFailed? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectivityEventType${'$'}Disconnect#ADAPTER",
      oneofName = "event",
      schemaIndex = 2,
    )
    @JvmField
    public val disconnect: Disconnect? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}ConnectivityEventType${'$'}Reconnect#ADAPTER",
      oneofName = "event",
      schemaIndex = 3,
    )
    @JvmField
    public val reconnect: Reconnect? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<ConnectivityEventType, ConnectivityEventType.Builder>(ADAPTER, unknownFields) {
    init {
      require(countNonNull(connect, connect_failed, disconnect, reconnect) <= 1) {
        "At most one of connect, connect_failed, disconnect, reconnect may be non-null"
      }
    }

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.connect = connect
      builder.connect_failed = connect_failed
      builder.disconnect = disconnect
      builder.reconnect = reconnect
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ConnectivityEventType) return false
      if (unknownFields != other.unknownFields) return false
      if (connect != other.connect) return false
      if (connect_failed != other.connect_failed) return false
      if (disconnect != other.disconnect) return false
      if (reconnect != other.reconnect) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (connect?.hashCode() ?: 0)
        result = result * 37 + (connect_failed?.hashCode() ?: 0)
        result = result * 37 + (disconnect?.hashCode() ?: 0)
        result = result * 37 + (reconnect?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (connect != null) result += """connect=$connect"""
      if (connect_failed != null) result += """connect_failed=$connect_failed"""
      if (disconnect != null) result += """disconnect=$disconnect"""
      if (reconnect != null) result += """reconnect=$reconnect"""
      return result.joinToString(prefix = "ConnectivityEventType{", separator = ", ", postfix = "}")
    }

    public fun copy(
      connect: Connect? = this.connect,
      connect_failed: ConnectFailed? = this.connect_failed,
      disconnect: Disconnect? = this.disconnect,
      reconnect: Reconnect? = this.reconnect,
      unknownFields: ByteString = this.unknownFields,
    ): ConnectivityEventType = ConnectivityEventType(connect, connect_failed, disconnect, reconnect, unknownFields)

    public class Builder : Message.Builder<ConnectivityEventType, Builder>() {
      @JvmField
      public var connect: Connect? = null

      @JvmField
      public var connect_failed: ConnectFailed? = null

      @JvmField
      public var disconnect: Disconnect? = null

      @JvmField
      public var reconnect: Reconnect? = null

      public fun connect(connect: Connect?): Builder {
        this.connect = connect
        this.connect_failed = null
        this.disconnect = null
        this.reconnect = null
        return this
      }

      public fun connect_failed(connect_failed: ConnectFailed?): Builder {
        this.connect_failed = connect_failed
        this.connect = null
        this.disconnect = null
        this.reconnect = null
        return this
      }

      public fun disconnect(disconnect: Disconnect?): Builder {
        this.disconnect = disconnect
        this.connect = null
        this.connect_failed = null
        this.reconnect = null
        return this
      }

      public fun reconnect(reconnect: Reconnect?): Builder {
        this.reconnect = reconnect
        this.connect = null
        this.connect_failed = null
        this.disconnect = null
        return this
      }

      override fun build(): ConnectivityEventType = ConnectivityEventType(
        connect = connect,
        connect_failed = connect_failed,
        disconnect = disconnect,
        reconnect = reconnect,
        unknownFields = buildUnknownFields()
      )
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ConnectivityEventType> =
          object : ProtoAdapter<ConnectivityEventType>(
        FieldEncoding.LENGTH_DELIMITED,
        ConnectivityEventType::class,
        "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectivityEventType",
        PROTO_3,
        null,
        "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
      ) {
        override fun encodedSize(`value`: ConnectivityEventType): Int {
          var size = value.unknownFields.size
          size += Connect.ADAPTER.encodedSizeWithTag(1, value.connect)
          size += ConnectFailed.ADAPTER.encodedSizeWithTag(2, value.connect_failed)
          size += Disconnect.ADAPTER.encodedSizeWithTag(3, value.disconnect)
          size += Reconnect.ADAPTER.encodedSizeWithTag(4, value.reconnect)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: ConnectivityEventType) {
          Connect.ADAPTER.encodeWithTag(writer, 1, value.connect)
          ConnectFailed.ADAPTER.encodeWithTag(writer, 2, value.connect_failed)
          Disconnect.ADAPTER.encodeWithTag(writer, 3, value.disconnect)
          Reconnect.ADAPTER.encodeWithTag(writer, 4, value.reconnect)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: ConnectivityEventType) {
          writer.writeBytes(value.unknownFields)
          Reconnect.ADAPTER.encodeWithTag(writer, 4, value.reconnect)
          Disconnect.ADAPTER.encodeWithTag(writer, 3, value.disconnect)
          ConnectFailed.ADAPTER.encodeWithTag(writer, 2, value.connect_failed)
          Connect.ADAPTER.encodeWithTag(writer, 1, value.connect)
        }

        override fun decode(reader: ProtoReader): ConnectivityEventType {
          var connect: Connect? = null
          var connect_failed: ConnectFailed? = null
          var disconnect: Disconnect? = null
          var reconnect: Reconnect? = null
          var event_tag: Int = 0
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> run {
                if (event_tag != 1) {
                  connect = null
                }
                connect = decodeMessageOrMerge(Connect.ADAPTER, reader, connect)
                event_tag = 1
              }

              2 -> run {
                if (event_tag != 2) {
                  connect_failed = null
                }
                connect_failed = decodeMessageOrMerge(ConnectFailed.ADAPTER, reader, connect_failed)
                event_tag = 2
              }

              3 -> run {
                if (event_tag != 3) {
                  disconnect = null
                }
                disconnect = decodeMessageOrMerge(Disconnect.ADAPTER, reader, disconnect)
                event_tag = 3
              }

              4 -> run {
                if (event_tag != 4) {
                  reconnect = null
                }
                reconnect = decodeMessageOrMerge(Reconnect.ADAPTER, reader, reconnect)
                event_tag = 4
              }

              else -> reader.readUnknownField(tag)
            }
          }
          return ConnectivityEventType(
            connect = if (event_tag == 1) connect else null,
            connect_failed = if (event_tag == 2) connect_failed else null,
            disconnect = if (event_tag == 3) disconnect else null,
            reconnect = if (event_tag == 4) reconnect else null,
            unknownFields = unknownFields
          )
        }

        override fun redact(`value`: ConnectivityEventType): ConnectivityEventType = value.copy(
          connect = value.connect?.let(Connect.ADAPTER::redact),
          connect_failed = value.connect_failed?.let(ConnectFailed.ADAPTER::redact),
          disconnect = value.disconnect?.let(Disconnect.ADAPTER::redact),
          reconnect = value.reconnect?.let(Reconnect.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      @JvmSynthetic
      public inline fun build(body: Builder.() -> Unit): ConnectivityEventType = Builder().apply(body).build()
    }

    public class Connect(
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Connect, Connect.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Connect) return false
        if (unknownFields != other.unknownFields) return false
        return true
      }

      override fun hashCode(): Int = unknownFields.hashCode()

      override fun toString(): String = "Connect{}"

      public fun copy(unknownFields: ByteString = this.unknownFields): Connect = Connect(unknownFields)

      public class Builder : Message.Builder<Connect, Builder>() {
        override fun build(): Connect = Connect(
          unknownFields = buildUnknownFields()
        )
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Connect> = object : ProtoAdapter<Connect>(
          FieldEncoding.LENGTH_DELIMITED,
          Connect::class,
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectivityEventType.Connect",
          PROTO_3,
          null,
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
        ) {
          override fun encodedSize(`value`: Connect): Int = value.unknownFields.size

          override fun encode(writer: ProtoWriter, `value`: Connect) {
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Connect) {
            writer.writeBytes(value.unknownFields)
          }

          override fun decode(reader: ProtoReader): Connect {
            val unknownFields = reader.forEachTag(reader::readUnknownField)
            return Connect(
              unknownFields = unknownFields
            )
          }

          override fun redact(`value`: Connect): Connect = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        @JvmSynthetic
        public inline fun build(body: Builder.() -> Unit): Connect = Builder().apply(body).build()
      }
    }

    public class ConnectFailed(
      @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}DisconnectReason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "disconnectFailureReason",
        schemaIndex = 0,
      )
      @JvmField
      public val disconnect_failure_reason: DisconnectReason = DisconnectReason.UNKNOWN,
      @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}InitialConnectionStage#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "initialConnectionStage",
        schemaIndex = 1,
      )
      @JvmField
      public val initial_connection_stage:
          InitialConnectionStage = InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<ConnectFailed, ConnectFailed.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.disconnect_failure_reason = disconnect_failure_reason
        builder.initial_connection_stage = initial_connection_stage
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConnectFailed) return false
        if (unknownFields != other.unknownFields) return false
        if (disconnect_failure_reason != other.disconnect_failure_reason) return false
        if (initial_connection_stage != other.initial_connection_stage) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + disconnect_failure_reason.hashCode()
          result = result * 37 + initial_connection_stage.hashCode()
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """disconnect_failure_reason=$disconnect_failure_reason"""
        result += """initial_connection_stage=$initial_connection_stage"""
        return result.joinToString(prefix = "ConnectFailed{", separator = ", ", postfix = "}")
      }

      public fun copy(
        disconnect_failure_reason: DisconnectReason = this.disconnect_failure_reason,
        initial_connection_stage: InitialConnectionStage = this.initial_connection_stage,
        unknownFields: ByteString = this.unknownFields,
      ): ConnectFailed = ConnectFailed(disconnect_failure_reason, initial_connection_stage, unknownFields)

      public class Builder : Message.Builder<ConnectFailed, Builder>() {
        @JvmField
        public var disconnect_failure_reason: DisconnectReason = DisconnectReason.UNKNOWN

        @JvmField
        public var initial_connection_stage: InitialConnectionStage =
            InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN

        public fun disconnect_failure_reason(disconnect_failure_reason: DisconnectReason): Builder {
          this.disconnect_failure_reason = disconnect_failure_reason
          return this
        }

        public fun initial_connection_stage(initial_connection_stage: InitialConnectionStage): Builder {
          this.initial_connection_stage = initial_connection_stage
          return this
        }

        override fun build(): ConnectFailed = ConnectFailed(
          disconnect_failure_reason = disconnect_failure_reason,
          initial_connection_stage = initial_connection_stage,
          unknownFields = buildUnknownFields()
        )
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ConnectFailed> = object : ProtoAdapter<ConnectFailed>(
          FieldEncoding.LENGTH_DELIMITED,
          ConnectFailed::class,
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectivityEventType.ConnectFailed",
          PROTO_3,
          null,
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
        ) {
          override fun encodedSize(`value`: ConnectFailed): Int {
            var size = value.unknownFields.size
            if (value.disconnect_failure_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              size += DisconnectReason.ADAPTER.encodedSizeWithTag(1, value.disconnect_failure_reason)
            }
            if (value.initial_connection_stage != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN) {
              size += InitialConnectionStage.ADAPTER.encodedSizeWithTag(2, value.initial_connection_stage)
            }
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: ConnectFailed) {
            if (value.disconnect_failure_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_failure_reason)
            }
            if (value.initial_connection_stage != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN) {
              InitialConnectionStage.ADAPTER.encodeWithTag(writer, 2, value.initial_connection_stage)
            }
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: ConnectFailed) {
            writer.writeBytes(value.unknownFields)
            if (value.initial_connection_stage != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN) {
              InitialConnectionStage.ADAPTER.encodeWithTag(writer, 2, value.initial_connection_stage)
            }
            if (value.disconnect_failure_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_failure_reason)
            }
          }

          override fun decode(reader: ProtoReader): ConnectFailed {
            var disconnect_failure_reason: DisconnectReason = DisconnectReason.UNKNOWN
            var initial_connection_stage: InitialConnectionStage = InitialConnectionStage.INITIAL_CONNECTION_STAGE_UNKNOWN
            val unknownFields = reader.forEachTag { tag ->
              if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
                when (tag) {
                  1, 2 -> {
                    reader.readUnknownField(tag)
                    return@forEachTag Unit
                  }
                }
              }
              when (tag) {
                1 -> try {
                  disconnect_failure_reason = DisconnectReason.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                2 -> try {
                  initial_connection_stage = InitialConnectionStage.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
              }
            }
            return ConnectFailed(
              disconnect_failure_reason = disconnect_failure_reason,
              initial_connection_stage = initial_connection_stage,
              unknownFields = unknownFields
            )
          }

          override fun redact(`value`: ConnectFailed): ConnectFailed = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        @JvmSynthetic
        public inline fun build(body: Builder.() -> Unit): ConnectFailed = Builder().apply(body).build()
      }
    }

    public class Disconnect(
      @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}DisconnectReason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "disconnectReason",
        schemaIndex = 0,
      )
      @JvmField
      public val disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "wasReconnection",
        schemaIndex = 1,
      )
      @JvmField
      public val was_reconnection: Boolean = false,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Disconnect, Disconnect.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.disconnect_reason = disconnect_reason
        builder.was_reconnection = was_reconnection
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Disconnect) return false
        if (unknownFields != other.unknownFields) return false
        if (disconnect_reason != other.disconnect_reason) return false
        if (was_reconnection != other.was_reconnection) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + disconnect_reason.hashCode()
          result = result * 37 + was_reconnection.hashCode()
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """disconnect_reason=$disconnect_reason"""
        result += """was_reconnection=$was_reconnection"""
        return result.joinToString(prefix = "Disconnect{", separator = ", ", postfix = "}")
      }

      public fun copy(
        disconnect_reason: DisconnectReason = this.disconnect_reason,
        was_reconnection: Boolean = this.was_reconnection,
        unknownFields: ByteString = this.unknownFields,
      ): Disconnect = Disconnect(disconnect_reason, was_reconnection, unknownFields)

      public class Builder : Message.Builder<Disconnect, Builder>() {
        @JvmField
        public var disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN

        @JvmField
        public var was_reconnection: Boolean = false

        public fun disconnect_reason(disconnect_reason: DisconnectReason): Builder {
          this.disconnect_reason = disconnect_reason
          return this
        }

        public fun was_reconnection(was_reconnection: Boolean): Builder {
          this.was_reconnection = was_reconnection
          return this
        }

        override fun build(): Disconnect = Disconnect(
          disconnect_reason = disconnect_reason,
          was_reconnection = was_reconnection,
          unknownFields = buildUnknownFields()
        )
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Disconnect> = object : ProtoAdapter<Disconnect>(
          FieldEncoding.LENGTH_DELIMITED,
          Disconnect::class,
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectivityEventType.Disconnect",
          PROTO_3,
          null,
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
        ) {
          override fun encodedSize(`value`: Disconnect): Int {
            var size = value.unknownFields.size
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              size += DisconnectReason.ADAPTER.encodedSizeWithTag(1, value.disconnect_reason)
            }
            if (value.was_reconnection != false) {
              size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.was_reconnection)
            }
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Disconnect) {
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_reason)
            }
            if (value.was_reconnection != false) {
              ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.was_reconnection)
            }
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Disconnect) {
            writer.writeBytes(value.unknownFields)
            if (value.was_reconnection != false) {
              ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.was_reconnection)
            }
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_reason)
            }
          }

          override fun decode(reader: ProtoReader): Disconnect {
            var disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN
            var was_reconnection: Boolean = false
            val unknownFields = reader.forEachTag { tag ->
              if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
                when (tag) {
                  1, 2 -> {
                    reader.readUnknownField(tag)
                    return@forEachTag Unit
                  }
                }
              }
              when (tag) {
                1 -> try {
                  disconnect_reason = DisconnectReason.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                2 -> was_reconnection = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Disconnect(
              disconnect_reason = disconnect_reason,
              was_reconnection = was_reconnection,
              unknownFields = unknownFields
            )
          }

          override fun redact(`value`: Disconnect): Disconnect = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        @JvmSynthetic
        public inline fun build(body: Builder.() -> Unit): Disconnect = Builder().apply(body).build()
      }
    }

    public class Reconnect(
      @field:WireField(
        tag = 1,
        adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent${'$'}DisconnectReason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "disconnectReason",
        schemaIndex = 0,
      )
      @JvmField
      public val disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<Reconnect, Reconnect.Builder>(ADAPTER, unknownFields) {
      override fun newBuilder(): Builder {
        val builder = Builder()
        builder.disconnect_reason = disconnect_reason
        builder.addUnknownFields(unknownFields)
        return builder
      }

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Reconnect) return false
        if (unknownFields != other.unknownFields) return false
        if (disconnect_reason != other.disconnect_reason) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + disconnect_reason.hashCode()
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """disconnect_reason=$disconnect_reason"""
        return result.joinToString(prefix = "Reconnect{", separator = ", ", postfix = "}")
      }

      public fun copy(disconnect_reason: DisconnectReason = this.disconnect_reason, unknownFields: ByteString = this.unknownFields): Reconnect = Reconnect(disconnect_reason, unknownFields)

      public class Builder : Message.Builder<Reconnect, Builder>() {
        @JvmField
        public var disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN

        public fun disconnect_reason(disconnect_reason: DisconnectReason): Builder {
          this.disconnect_reason = disconnect_reason
          return this
        }

        override fun build(): Reconnect = Reconnect(
          disconnect_reason = disconnect_reason,
          unknownFields = buildUnknownFields()
        )
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Reconnect> = object : ProtoAdapter<Reconnect>(
          FieldEncoding.LENGTH_DELIMITED,
          Reconnect::class,
          "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectivityEventType.Reconnect",
          PROTO_3,
          null,
          "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/pos_connectivity_event.proto"
        ) {
          override fun encodedSize(`value`: Reconnect): Int {
            var size = value.unknownFields.size
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              size += DisconnectReason.ADAPTER.encodedSizeWithTag(1, value.disconnect_reason)
            }
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Reconnect) {
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_reason)
            }
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Reconnect) {
            writer.writeBytes(value.unknownFields)
            if (value.disconnect_reason != com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.DisconnectReason.UNKNOWN) {
              DisconnectReason.ADAPTER.encodeWithTag(writer, 1, value.disconnect_reason)
            }
          }

          override fun decode(reader: ProtoReader): Reconnect {
            var disconnect_reason: DisconnectReason = DisconnectReason.UNKNOWN
            val unknownFields = reader.forEachTag { tag ->
              if (reader.peekFieldEncoding() == FieldEncoding.LENGTH_DELIMITED) {
                when (tag) {
                  1 -> {
                    reader.readUnknownField(tag)
                    return@forEachTag Unit
                  }
                }
              }
              when (tag) {
                1 -> try {
                  disconnect_reason = DisconnectReason.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
              }
            }
            return Reconnect(
              disconnect_reason = disconnect_reason,
              unknownFields = unknownFields
            )
          }

          override fun redact(`value`: Reconnect): Reconnect = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L

        @JvmSynthetic
        public inline fun build(body: Builder.() -> Unit): Reconnect = Builder().apply(body).build()
      }
    }
  }
}
