// Stand-in for the payment SDK's public DisconnectReason model (vendor AAR, not served): why a reader disconnected.
package com.stripe.stripeterminal.external.models

enum class DisconnectReason {
    UNKNOWN,
    DISCONNECT_REQUESTED,
    REBOOT_REQUESTED,
    SECURITY_REBOOT,
    CRITICALLY_LOW_BATTERY,
    POWERED_OFF,
    BLUETOOTH_DISABLED,
    USB_DISCONNECTED,
    IDLE_POWER_DOWN,
    BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION,
}
