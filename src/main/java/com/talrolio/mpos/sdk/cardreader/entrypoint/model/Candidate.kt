/*
 * Holds one application candidate for selection, built either from ApplicationCandidateData or
 * from a configured combination plus an optional extended-selection TLV. When it is built, the
 * init block turns the first byte of the priority indicator TLV into applicationPriority through
 * Priorities, with 15 as the fallback. AIDInfo joins the ADF name with the hex of the
 * extended-selection content, but only when the support flag is true. Equality and hashing use the
 * name, identifier, kernel and the three selection-related fields, and ignore the capability flags
 * and the read list.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.support.util.CandidateFormatter
import com.support.util.HexUtils
import com.support.util.Priorities

class Candidate constructor(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    private val applicationPriorityIndicator: Tlv,
    private val extendedSelectionSupportFlag: Boolean?,
    val extendedSelection: Tlv,
    val isDeferredAuthorizationSupported: Boolean,
    val isDataStorageSupported: Boolean,
    val isExtendedLoggingSupported: Boolean,
    val isTearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
) {
    /**
     * Values from Priorities at or below this threshold count as no priority. It must be declared
     * before init, because property initializers and init blocks run in declaration order, and a
     * later declaration would still read 0 inside init.
     */
    private var noPriority = 0
    /**
     * Fallback used when the indicator has no content, an empty content array, or a value at or
     * below noPriority. Like noPriority, it has to be initialized before the init block reads it.
     */
    private val defaultPriority = 15
    val applicationPriority: Int
    init {
        // Null content, an empty array or a non-positive mapped value each fall through to 15.
        // Otherwise the first byte alone decides, so a byte that Priorities maps to 3 gives
        // applicationPriority 3, and any later bytes are ignored.
        applicationPriority = applicationPriorityIndicator
            .content?.let { content ->
                content.firstOrNull()?.let { indicator ->
                    Priorities.fromIndicator(indicator).takeIf { priority ->
                        priority > noPriority
                    }
                }
            } ?: defaultPriority
    }

    /**
     * With the flag true and extended-selection content present, the result is adfName followed
     * directly by the hex form of that content. With the flag false or null, or with no content,
     * the result is adfName alone.
     */
    val AIDInfo: String
        get() {
            val combined = StringBuilder()
            combined.append(adfName)
            if (extendedSelectionSupportFlag == true) {
                extendedSelection.content?.let { content ->
                    combined.append(HexUtils.toHexString(content))
                }
            }
            return combined.toString()
        }

    /**
     * The flag is fixed to false, so AIDInfo for these candidates is always just adfName. The
     * extended-selection TLV carries only its tag.
     */
    constructor(data: ApplicationCandidateData) : this(
        adfName = data.adfName,
        applicationIdentifier = data.applicationIdentifier,
        kernelId = data.kernelId,
        applicationPriorityIndicator = Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag(),
            data.applicationPriorityIndicator
        ),
        extendedSelectionSupportFlag = false,
        extendedSelection = Tlv(EmvTag.EXTENDED_SELECTION.tag()),
        isDeferredAuthorizationSupported = data.deferredAuthorizationSupported,
        isDataStorageSupported = data.dataStorageSupported,
        isExtendedLoggingSupported = data.extendedLoggingSupported,
        isTearingRecoverySupported = data.tearingRecoverySupported,
        dataContainerReadList = data.dataContainerReadList
    )

    /**
     * adfName and applicationIdentifier both come from the configuration's application identifier.
     * requireNotNull throws IllegalArgumentException if that identifier or kernelId is null. A
     * null extended-selection TLV becomes a tag-only TLV, and a null read list becomes empty.
     */
    constructor(
        extendedSelection: Tlv?,
        combinationConfiguration: CombinationConfiguration
    ) : this(
        adfName = requireNotNull(combinationConfiguration.applicationIdentifier),
        applicationIdentifier = requireNotNull(combinationConfiguration.applicationIdentifier),
        kernelId = requireNotNull(combinationConfiguration.kernelId),
        applicationPriorityIndicator = Tlv(
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag()
        ),
        extendedSelectionSupportFlag = combinationConfiguration.extendedSelectionSupportFlag,
        extendedSelection = extendedSelection ?: Tlv(EmvTag.EXTENDED_SELECTION.tag()),
        isDeferredAuthorizationSupported = combinationConfiguration.deferredAuthorizationSupported,
        isDataStorageSupported = combinationConfiguration.dataStorageSupported,
        isExtendedLoggingSupported = combinationConfiguration.extendedLoggingSupported,
        isTearingRecoverySupported = combinationConfiguration.tearingRecoverySupported,
        dataContainerReadList = combinationConfiguration.dataContainerReadList ?: emptyList()
    )

    /**
     * Candidates that differ only in the four capability flags or in dataContainerReadList compare
     * equal. The TLV comparisons rely on Tlv's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (applicationIdentifier != other.applicationIdentifier) return false
        if (kernelId != other.kernelId) return false
        if (applicationPriorityIndicator != other.applicationPriorityIndicator) return false
        if (extendedSelectionSupportFlag != other.extendedSelectionSupportFlag) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    /**
     * Mixes the same six fields as equals with the factor 31, which keeps equal candidates at
     * equal hashes. A null extendedSelectionSupportFlag contributes 0.
     */
    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + applicationPriorityIndicator.hashCode()
        result = 31 * result + (extendedSelectionSupportFlag?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String {
        return CandidateFormatter.format(this)
    }
}
