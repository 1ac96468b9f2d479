/*
 * Orders any two elements by ascending applicationPriority after casting both to Candidate, so
 * sorting puts the lowest value first, and a non-Candidate element throws ClassCastException.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import java.util.Comparator

class CandidateComparator<T : Any> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val candidate1 = o1 as Candidate
        val candidate2 = o2 as Candidate

        return compareValues(candidate1.applicationPriority, candidate2.applicationPriority)
    }
}
