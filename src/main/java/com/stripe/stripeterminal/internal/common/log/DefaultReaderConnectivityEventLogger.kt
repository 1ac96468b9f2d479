/*
 * Turns reader connectivity events into `PosConnectivityEvent` logging records and hands them to a
 * `BatchDispatcher`. `DefaultReaderConnectivityEventLogger.onEvent` calls
 * `toLoggingConnectivityEvent`, which uses the private mappers for disconnect reasons and
 * connecting stages to fill the record. The record is then wrapped in `ObservabilityData`, stamped
 * with the injected clock, and logged. `Connecting` and `Reconnecting` produce no record, so they
 * never reach the dispatcher. The only state is the dispatcher and clock passed to the logger; the
 * mapping functions are pure.
 */
package com.stripe.stripeterminal.internal.common.log

import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.internal.common.connectivity.ReaderConnectivityEvent
import com.stripe.stripeterminal.internal.common.enum_.InternalDisconnectReason
import com.stripe.stripeterminal.internal.common.enum_.ReaderConnectingStage
import com.stripe.stripeterminal.internal.common.extensions.getLoggingConnectionMode

/**
 * Returns null for the two in-progress states. Every other subtype becomes a record that takes its
 * connection mode from its own configuration and sets exactly one field of
 * `ConnectivityEventType`. This `when` is used as an expression and has no `else`, so it must
 * cover every subtype; adding a new event subtype fails compilation until a branch is added here.
 */
fun ReaderConnectivityEvent.toLoggingConnectivityEvent(): PosConnectivityEvent? =
    when (val connectivityEvent = this) {
        is ReaderConnectivityEvent.Connecting,
        is ReaderConnectivityEvent.Reconnecting -> null

        is ReaderConnectivityEvent.Connected -> {
            // A successful connect carries no reason, only the mode and an empty `Connect` marker.
            PosConnectivityEvent(
                connection_mode = connectivityEvent.connectionConfiguration.getLoggingConnectionMode(),
                event_type = PosConnectivityEvent.ConnectivityEventType(
                    connect = PosConnectivityEvent.ConnectivityEventType.Connect()
                )
            )
        }
        is ReaderConnectivityEvent.ConnectFailed -> {
            // A failed initial connection records both the public disconnect reason and the stage
            // it reached. For example, a failure while in `ACTIVATING_READER` is logged with stage
            // `READER_ACTIVATION`.
            PosConnectivityEvent(
                connection_mode = connectivityEvent.connectionConfiguration.getLoggingConnectionMode(),
                event_type = PosConnectivityEvent.ConnectivityEventType(
                    connect_failed = PosConnectivityEvent.ConnectivityEventType.ConnectFailed(
                        disconnect_failure_reason = connectivityEvent.disconnectReason.toLoggingDisconnectReason(),
                        initial_connection_stage = connectivityEvent.readerConnectingStage.toLoggingConnectionStage(),
                    )
                )
            )
        }
        is ReaderConnectivityEvent.Disconnected -> {
            // The internal reason takes precedence when it is non-null, because it is more
            // specific. If `internalDisconnectReason` is `BLUETOOTH_SIGNAL_LOST`, that value is
            // logged whatever the public reason is. `was_reconnection = false` is what separates
            // this branch from `ReconnectFailed`.
            PosConnectivityEvent(
                connection_mode = connectivityEvent.connectionConfiguration.getLoggingConnectionMode(),
                event_type = PosConnectivityEvent.ConnectivityEventType(
                    disconnect = PosConnectivityEvent.ConnectivityEventType.Disconnect(
                        disconnect_reason = connectivityEvent.internalDisconnectReason
                            ?.let { it.toLoggingDisconnectReason() }
                            ?: connectivityEvent.disconnectReason.toLoggingDisconnectReason(),
                        was_reconnection = false
                    )
                )
            )
        }
        is ReaderConnectivityEvent.ReconnectFailed -> {
            // Uses the same `Disconnect` shape and reason precedence as the `Disconnected` branch.
            // The only difference is `was_reconnection = true`.
            PosConnectivityEvent(
                connection_mode = connectivityEvent.connectionConfiguration.getLoggingConnectionMode(),
                event_type = PosConnectivityEvent.ConnectivityEventType(
                    disconnect = PosConnectivityEvent.ConnectivityEventType.Disconnect(
                        disconnect_reason = connectivityEvent.internalDisconnectReason
                            ?.let { it.toLoggingDisconnectReason() }
                            ?: connectivityEvent.disconnectReason.toLoggingDisconnectReason(),
                        was_reconnection = true
                    )
                )
            )
        }
        is ReaderConnectivityEvent.Reconnected -> {
            // A successful reconnect is logged in the `reconnect` field. It records the reason for
            // the earlier drop, again preferring the internal reason over the public one.
            PosConnectivityEvent(
                connection_mode = connectivityEvent.connectionConfiguration.getLoggingConnectionMode(),
                event_type = PosConnectivityEvent.ConnectivityEventType(
                    reconnect = PosConnectivityEvent.ConnectivityEventType.Reconnect(
                        disconnect_reason = connectivityEvent.internalDisconnectReason
                            ?.let { it.toLoggingDisconnectReason() }
                            ?: connectivityEvent.disconnectReason.toLoggingDisconnectReason()
                    )
                )
            )
        }
    }

/**
 * Maps each public reason to the constant with the same name. Because this `when` has no `else`
 * over an enum, a new `DisconnectReason` constant stops compilation until it is mapped here.
 */
private fun DisconnectReason.toLoggingDisconnectReason(): PosConnectivityEvent.DisconnectReason =
    when (this) {
        DisconnectReason.UNKNOWN -> PosConnectivityEvent.DisconnectReason.UNKNOWN
        DisconnectReason.DISCONNECT_REQUESTED -> PosConnectivityEvent.DisconnectReason.DISCONNECT_REQUESTED
        DisconnectReason.REBOOT_REQUESTED -> PosConnectivityEvent.DisconnectReason.REBOOT_REQUESTED
        DisconnectReason.SECURITY_REBOOT -> PosConnectivityEvent.DisconnectReason.SECURITY_REBOOT
        DisconnectReason.CRITICALLY_LOW_BATTERY -> PosConnectivityEvent.DisconnectReason.CRITICALLY_LOW_BATTERY
        DisconnectReason.POWERED_OFF -> PosConnectivityEvent.DisconnectReason.POWERED_OFF
        DisconnectReason.BLUETOOTH_DISABLED -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_DISABLED
        DisconnectReason.USB_DISCONNECTED -> PosConnectivityEvent.DisconnectReason.USB_DISCONNECTED
        DisconnectReason.IDLE_POWER_DOWN -> PosConnectivityEvent.DisconnectReason.IDLE_POWER_DOWN
        DisconnectReason.BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION
    }

/**
 * Covers the internal reasons, which have no public equivalent. Most keep their names, but the two
 * gRPC reasons lose their prefix: for example, `GRPC_HEARTBEAT_FAILURE` is logged as
 * `HEARTBEAT_FAILURE`.
 */
private fun InternalDisconnectReason.toLoggingDisconnectReason(): PosConnectivityEvent.DisconnectReason =
    when(this) {
        InternalDisconnectReason.GRPC_HEARTBEAT_FAILURE -> PosConnectivityEvent.DisconnectReason.HEARTBEAT_FAILURE
        InternalDisconnectReason.GRPC_COMMAND_FAILURE -> PosConnectivityEvent.DisconnectReason.COMMAND_FAILURE
        InternalDisconnectReason.BLUETOOTH_SIGNAL_LOST -> PosConnectivityEvent.DisconnectReason.BLUETOOTH_SIGNAL_LOST
        InternalDisconnectReason.UPDATE_COMPLETE_REBOOT -> PosConnectivityEvent.DisconnectReason.UPDATE_COMPLETE_REBOOT
        InternalDisconnectReason.POWER_DOWN_REQUESTED -> PosConnectivityEvent.DisconnectReason.POWER_DOWN_REQUESTED
        InternalDisconnectReason.RECOVERY_ATTEMPT -> PosConnectivityEvent.DisconnectReason.RECOVERY_ATTEMPT
        InternalDisconnectReason.REBOOT_REQUESTED_FROM_FIRMWARE -> PosConnectivityEvent.DisconnectReason.REBOOT_REQUESTED_FROM_FIRMWARE
        InternalDisconnectReason.RESET_DEVICE_BY_POWER_BUTTON -> PosConnectivityEvent.DisconnectReason.RESET_DEVICE_BY_POWER_BUTTON
        InternalDisconnectReason.WATCHDOG_TIMEOUT -> PosConnectivityEvent.DisconnectReason.WATCHDOG_TIMEOUT
        InternalDisconnectReason.POWER_DOWN_BY_FIRMWARE -> PosConnectivityEvent.DisconnectReason.POWER_DOWN_BY_FIRMWARE
    }

/**
 * Each connecting stage is logged under a different name: `CONNECTING_TO_READER` becomes
 * `INITIAL_CONNECTION`, `ACTIVATING_READER` becomes `READER_ACTIVATION`, and
 * `HANDLING_MANDATORY_UPDATES` becomes `MPOS_MANDATORY_UPDATE`.
 */
private fun ReaderConnectingStage.toLoggingConnectionStage(): PosConnectivityEvent.InitialConnectionStage =
    when (this) {
        ReaderConnectingStage.CONNECTING_TO_READER -> PosConnectivityEvent.InitialConnectionStage.INITIAL_CONNECTION
        ReaderConnectingStage.ACTIVATING_READER -> PosConnectivityEvent.InitialConnectionStage.READER_ACTIVATION
        ReaderConnectingStage.HANDLING_MANDATORY_UPDATES -> PosConnectivityEvent.InitialConnectionStage.MPOS_MANDATORY_UPDATE
    }

/**
 * Queues each reader connectivity event that has a logging record into the SDK's log queue.
 */
class DefaultReaderConnectivityEventLogger(
    private val batchDispatcher: BatchDispatcher,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /**
     * The timestamp is read from `clock` when the event is logged, not when it happened. By
     * default this is `System.currentTimeMillis`; a supplied lambda fixes the value instead.
     */
    fun onEvent(event: ReaderConnectivityEvent) {
        // The Elvis return drops events with no logging record before the clock is read or the
        // dispatcher is touched.
        val record = event.toLoggingConnectivityEvent() ?: return
        // The event name `pos_connectivity` is paired with the `pos_connectivity_event` field, so
        // the record travels under that name in the batch.
        batchDispatcher.log(
            ObservabilityData(timestamp_ms = clock(), event_name = "pos_connectivity", pos_connectivity_event = record),
        )
    }
}
