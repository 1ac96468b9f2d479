/*
 * Computes the reader interfaces a transaction should listen on. Each transaction type first
 * yields the interfaces it allows, and that set is then narrowed to the interfaces the device
 * reports as supported. Manual entry replaces the per-type set, and offline mode drops magstripe.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.ReaderInterface
import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.transaction.PaymentCollectionDeviceCapability

/**
 * Interfaces compatible with the combination of [TransactionType] and [PaymentCollectionDeviceCapability].
 */
fun TransactionType.getDesiredReaderInterfaces(
  deviceCapability: PaymentCollectionDeviceCapability,
  manualEntry: Boolean = false,
  isOffline: Boolean = false
): Set<ReaderInterface> =
  getInterfacesSupportedByTransaction(
    manualEntry = manualEntry,
    isOffline = isOffline
  )
    .filter { deviceCapability.supportedInterface.contains(it) }
    .toSet()

/**
 * Example: CHARGE offline gives {ICC, NFC}. If the device supports only ICC, the public function
 * returns {ICC}.
 */
private fun TransactionType.getInterfacesSupportedByTransaction(
  manualEntry: Boolean,
  isOffline: Boolean
): Set<ReaderInterface> = when {
  // Manual entry ignores the transaction type and the offline flag, so the device filter can leave
  // an empty set.
  manualEntry -> setOf(ReaderInterface.MANUAL_ENTRY)
  else -> mutableSetOf<ReaderInterface>().apply {
    // The `when` lists every type, so adding a TransactionType requires a branch here.
    when (this@getInterfacesSupportedByTransaction) {
      TransactionType.CHARGE -> {
        add(ReaderInterface.MAGSTRIPE)
        add(ReaderInterface.ICC)
        add(ReaderInterface.NFC)
      }
      TransactionType.REFUND -> {
        add(ReaderInterface.ICC)
        add(ReaderInterface.NFC)
      }
      TransactionType.SETUP -> {
        add(ReaderInterface.MAGSTRIPE)
        add(ReaderInterface.ICC)
        add(ReaderInterface.NFC)
      }
      TransactionType.REUSABLE_CARD -> {
        add(ReaderInterface.MAGSTRIPE)
        add(ReaderInterface.ICC)
      }
      TransactionType.MAGSTRIPE_PASSTHROUGH,
      TransactionType.GIFT_CARD -> {
        add(ReaderInterface.MAGSTRIPE)
      }
      TransactionType.NFC_UID_PASSTHROUGH -> {
        add(ReaderInterface.NFC)
      }
      TransactionType.STRONG_CUSTOMER_AUTHENTICATION -> {
        add(ReaderInterface.ICC)
        add(ReaderInterface.MAGSTRIPE)
      }
    }
    // Removal runs after the per-type additions, so MAGSTRIPE_PASSTHROUGH and GIFT_CARD offline
    // end with an empty set.
    if (isOffline) {
      // For offline reader, we dont support magstripe
      remove(ReaderInterface.MAGSTRIPE)
    }
  }
}.toSet()
