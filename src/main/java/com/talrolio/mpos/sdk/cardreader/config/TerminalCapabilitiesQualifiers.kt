/*
 * Reads a three-entry capability value and turns chosen bits of each entry into read-only flags.
 * The value can come from Billing items, from a hex string via Dashboard, or from a ByteArray.
 * Entry 0 gives card data input flags, entry 1 verification method flags and entry 2 security
 * flags. Each flag is evaluated once during construction, so it keeps that value even if the
 * Billing entries change later.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.dq.Build
import com.s.ds.Billing
import com.s.dz.Dashboard

class TerminalCapabilitiesQualifiers(byteList: List<Billing> = emptyList()) : Build(byteList, 3) {

    private var byteInfoIndexDataInputCapabilities = 0
    private val byteInfoIndexCvmCapabilities = 1
    private val byteInfoIndexSecurityCapability = 2
    /**
     * These lookups must stay above the flag declarations, because initializers run top to bottom
     * and the flags read them.
     */
    private val cardDataInputCapabilities: Billing = byteInfoList[byteInfoIndexDataInputCapabilities]
    private val cvmCapabilities: Billing = byteInfoList[byteInfoIndexCvmCapabilities]
    private val securityCapability: Billing = byteInfoList[byteInfoIndexSecurityCapability]

    constructor(hexString: String) : this(hexString.Dashboard()) //convert hex to ByteArray
    constructor(byteArray: ByteArray) : this(byteArray.map { Billing(it) })

    //First byte
    val isManualKeyEntrySupported = cardDataInputCapabilities.As(Billing.As.EIGHTH)
    val isMsSupported = cardDataInputCapabilities.As(Billing.As.SEVENTH)
    val isIcWithContactSupported = cardDataInputCapabilities.As(Billing.As.SIXTH)

    //Second byte
    val isPlaintextPinForIccVerificationSupported = cvmCapabilities.As(Billing.As.EIGHTH)
    val isEncipheredPinForOnlineVerificationSupported = cvmCapabilities.As(Billing.As.SEVENTH)
    val isSignaturePaperSupported = cvmCapabilities.As(Billing.As.SIXTH)
    val isEncipheredPinForOfflineVerificationSupported = cvmCapabilities.As(Billing.As.FIFTH)
    val isNoCvmRequired = cvmCapabilities.As(Billing.As.FOURTH)

    //Third byte
    val isSDASupported = securityCapability.As(Billing.As.EIGHTH)
    /**
     * The third entry has no flag for bit 5, so CDA reads bit 4.
     */
    val isDDASupported = securityCapability.As(Billing.As.SEVENTH)
    val isCardcaptureSupported = securityCapability.As(Billing.As.SIXTH)
    val isCDASupported = securityCapability.As(Billing.As.FOURTH)
}
