// Stand-in for the payment SDK's configuration and model types (package com.stripe.stripeterminal.external.models,
// vendor AAR, not served): what the merchant till builds and reads, and what the Terminal stand-in reports.
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

sealed class DiscoveryConfiguration {
    /** This phone's own NFC as the reader; a simulated one when [isSimulated]. */
    class TapToPayDiscoveryConfiguration(val isSimulated: Boolean) : DiscoveryConfiguration()

    /** Readers reached over the internet; simulated ones when [isSimulated]. */
    class InternetDiscoveryConfiguration(val isSimulated: Boolean) : DiscoveryConfiguration()

    /** The device's own payment app, handed off to. */
    object AppsOnDevicesDiscoveryConfiguration : DiscoveryConfiguration()
}

sealed class TapUseCase {
    /** Taking payments at the terminal location [locationId]. */
    class Pay(val locationId: String) : TapUseCase()
}

sealed class ConnectionConfiguration {
    class TapToPayConnectionConfiguration(
        val tapUseCase: TapUseCase,
        val autoReconnectOnUnexpectedDisconnect: Boolean,
        val tapToPayReaderListener: TapToPayReaderListener,
    ) : ConnectionConfiguration()
}

sealed class LocaleConfig {
    /** Card-reading prompts in the card's preferred language when the reader has it. */
    object CardLanguagePreferenceIfAvailable : LocaleConfig()
}

enum class ConnectionStatus { NOT_CONNECTED, DISCOVERING, CONNECTING, RECONNECTING, CONNECTED }

enum class PaymentStatus { READY, WAITING_FOR_INPUT, PROCESSING }

/** A discovered or connected reader; [locationId] is set once connected. */
data class Reader(
    val serialNumber: String?,
    val isSimulated: Boolean,
    val locationId: String? = null,
    val deviceType: DeviceType = DeviceType.TAP_TO_PAY_DEVICE,
)

/** The kinds of reader: this phone's own NFC, or a card reader paired over Bluetooth (mPOS). */
enum class DeviceType { TAP_TO_PAY_DEVICE, BBPOS_MPOS_READER }

/** The SDK's simulated offline mode, for trying offline payments. */
enum class SimulatedOfflineMode { DISABLED, SIMULATED_OFFLINE }

/**
 * A payment intent as the payments API reports it (amount in the currency's minor unit). [paymentMethod] holds the
 * card data that collection read, sent along when the intent is confirmed.
 */
class PaymentIntent(
    val id: String?,
    val amount: Long,
    val currency: String,
    val status: String,
    internal val paymentMethod: String? = null,
)

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)
