package com.stripe.stripeterminal.internal.common.enum_

/** Why the SDK itself ended a reader's connection (more precise than the public disconnect reason). */
enum class InternalDisconnectReason {
    GRPC_HEARTBEAT_FAILURE,
    GRPC_COMMAND_FAILURE,
    BLUETOOTH_SIGNAL_LOST,
    UPDATE_COMPLETE_REBOOT,
    POWER_DOWN_REQUESTED,
    RECOVERY_ATTEMPT,
    REBOOT_REQUESTED_FROM_FIRMWARE,
    RESET_DEVICE_BY_POWER_BUTTON,
    WATCHDOG_TIMEOUT,
    POWER_DOWN_BY_FIRMWARE,
}
