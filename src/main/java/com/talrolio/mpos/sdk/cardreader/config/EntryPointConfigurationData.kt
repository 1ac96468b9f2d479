/*
 * Holds the card reader's entry-point settings as an immutable data class; every property is
 * nullable, so a configuration can carry any subset of them.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.ds.Connect
import com.s.dz.Build

data class EntryPointConfigurationData
    (
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Connect?,
    val readerContactlessFloorLimit: Connect?,
    val readerCvmRequiredLimit: Connect?,
    val terminalFloorLimit: Connect?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    // Replaces the generated data-class text with whatever Build.Billing produces for this whole
    // object.
    override fun toString(): String {
        return Build.Billing(this)
    }
}
