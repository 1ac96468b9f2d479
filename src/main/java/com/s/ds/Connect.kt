package com.s.ds

/** An amount in the currency's minor units (e.g. a contactless limit). */
data class Connect(val value: Long)
