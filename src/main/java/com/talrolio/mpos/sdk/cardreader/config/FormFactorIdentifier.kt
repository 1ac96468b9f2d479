/*
 * Exposes single bits of the first and last entries of a Billing list, which is handed to Build
 * together with 8, as mutable Boolean properties. Instances can be built from Billing items, from
 * a hex string converted by Dashboard, or from a ByteArray with each byte wrapped in Billing.
 * Every accessor goes through initialTechnology (index 0) or terminalTechnology (index 7). Both
 * are fetched once from byteInfoList, so a setter changes that entry in place.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.dq.Build
import com.s.ds.Billing
import com.s.dz.Dashboard

class FormFactorIdentifier(private val byteList: List<Billing> = emptyList()) : Build(byteList, 8) {

    private var byteInfoIndexInitialTechnology = 0
    private val byteInfoIndexTerminalTechnology = 7
    /**
     * Index 7 needs byteInfoList to hold at least eight entries by the time this initializer runs.
     */
    private val terminalTechnology: Billing = byteInfoList[byteInfoIndexTerminalTechnology]
    private val initialTechnology: Billing = byteInfoList[byteInfoIndexInitialTechnology]

    constructor(hexString: String) : this(hexString.Dashboard()) //convert hex to ByteArray
    constructor(byteArray: ByteArray) : this(byteArray.map { Billing(it) })

    /**
     * Builds a new instance from the result of As() on each entry, instead of passing along the
     * same list.
     */
    fun copy(): FormFactorIdentifier {
        val byteInfoList = byteInfoList.map { it.As() }
        return FormFactorIdentifier(byteInfoList)
    }

    //Last byte
    var lastByteBit1: Boolean
        get() = terminalTechnology.As(Billing.As.FIRST)
        set(value) {
            // The write goes to the object fetched from index 7 at construction, so later reads of
            // byteInfoList see it too.
            terminalTechnology.As(Billing.As.FIRST, value)
        }

    var lastByteBit2: Boolean
        get() = terminalTechnology.As(Billing.As.SECOND)
        set(value) {
            terminalTechnology.As(Billing.As.SECOND, value)
        }

    var lastByteBit3: Boolean
        get() = terminalTechnology.As(Billing.As.THIRD)
        set(value) {
            terminalTechnology.As(Billing.As.THIRD, value)
        }

    var lastByteBit4: Boolean
        get() = terminalTechnology.As(Billing.As.FOURTH)
        set(value) {
            terminalTechnology.As(Billing.As.FOURTH, value)
        }

    // First byte
    var firstByteBit8: Boolean
        get() = initialTechnology.As(Billing.As.EIGHTH)
        set(value) {
            // Only bits one to four of the last entry and bits five to eight of the first entry
            // have properties here.
            initialTechnology.As(Billing.As.EIGHTH, value)
        }

    var firstByteBit7: Boolean
        get() = initialTechnology.As(Billing.As.SEVENTH)
        set(value) {
            initialTechnology.As(Billing.As.SEVENTH, value)
        }

    var firstByteBit6: Boolean
        get() = initialTechnology.As(Billing.As.SIXTH)
        set(value) {
            initialTechnology.As(Billing.As.SIXTH, value)
        }

    var firstByteBit5: Boolean
        get() = initialTechnology.As(Billing.As.FIFTH)
        set(value) {
            initialTechnology.As(Billing.As.FIFTH, value)
        }
}
