package com.s.dq

import com.s.ds.Billing

/** A fixed-length bit field: one [Billing] per byte, exactly [size] of them. */
abstract class Build(val byteInfoList: List<Billing>, size: Int) {
    init {
        require(byteInfoList.size == size) { "expected $size bytes, got ${byteInfoList.size}" }
    }
}
