package com.talrolio.mpos.sdk.cardreader.config

import com.s.ds.Connect
import com.s.dz.Build

/**
 * Configuration for a combination of application identifier and kernel, with its
 * {@link EntryPointConfigurationData}.
 */
data class CombinationConfiguration(

        /**
         * Gets the application identifier from the combination configuration
         */
        val applicationIdentifier: String?,
        /**
         * Gets the kernel identifier from the combination configuration
         */
        var kernelId: String?,
        /**
         * Gets the entry point configuration data object
         */
        val entryPointConfigurationData: EntryPointConfigurationData?,
        /**
         * Gets the deferred authorization supported flag from the combination configuration
         */
        val deferredAuthorizationSupported: Boolean,
        /**
         * Gets the data storage supported flag from the combination configuration
         */
        val dataStorageSupported: Boolean,
        /**
         * Gets the extended logging support flag from the combination configuration
         */
        val extendedLoggingSupported: Boolean,
        /**
         * Gets the tearing recovery support flag from the combination configuration
         */
        val tearingRecoverySupported: Boolean,
        /**
         * Gets the Data Container Read List from the combination configuration
         */
        val dataContainerReadList: List<ByteArray>?) {

    /**
     * Gets the status check supported flag from the entry point configuration data
     */
    val statusCheckSupported: Boolean?
        get() = entryPointConfigurationData?.statusCheckSupported

    /**
     * Gets the zero amount allowed flag from the entry point configuration data
     */
    val zeroAmountAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowed

    /**
     * Gets the zero amount allowed for offline allowed flag from the entry point configuration data
     */
    val zeroAmountAllowedForOfflineAllowed: Boolean?
        get() = entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed

    /**
     * Gets the reader contactless transaction limit from the entry point configuration data
     */
    val readerContactlessTransactionLimit: Connect?
        get() = entryPointConfigurationData?.readerContactlessTransactionLimit

    /**
     * Gets the reader contactless floor limit from the entry point configuration data
     */
    val readerContactlessFloorLimit: Connect?
        get() = entryPointConfigurationData?.readerContactlessFloorLimit

    /**
     * Gets the reader CVM required limit from the entry point configuration data
     */
    val readerCvmRequiredLimit: Connect?
        get() = entryPointConfigurationData?.readerCvmRequiredLimit

    /**
     * Gets the terminal floor limit from the entry point configuration data
     */
    val terminalFloorLimit: Connect?
        get() = entryPointConfigurationData?.terminalFloorLimit

    /**
     * Gets the terminal transaction qualifiers from the entry point configuration data
     */
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?
        get() = entryPointConfigurationData?.terminalTransactionQualifiers

    /**
     * Gets the extended selection support flag from the entry point configuration data
     */
    val extendedSelectionSupportFlag: Boolean?
        get() = entryPointConfigurationData?.extendedSelectionSupportFlag

    /**
     * This replaces the toString that the data class would generate. equals, hashCode and copy
     * stay generated from the constructor properties only, so the derived entry point getters take
     * no part in them. dataContainerReadList holds ByteArray elements, which compare by reference,
     * so two configurations with equal bytes are not equal. kernelId is a var and is included, so
     * changing it alters hashCode.
     */
    override fun toString(): String {
        // The whole object is passed, so the result reflects the field values at the time of the
        // call, including the current kernelId.
        return Build.Billing(this)
    }
}
