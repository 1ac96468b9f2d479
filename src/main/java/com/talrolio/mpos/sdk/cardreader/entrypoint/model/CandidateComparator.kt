package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import java.util.Comparator

class CandidateComparator<T : Any> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val combination1 = o1 as Candidate
        val combination2 = o2 as Candidate

        return compareValues(combination1.applicationPriority, combination2.applicationPriority)
    }
}
