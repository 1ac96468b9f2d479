package com.alberen.wallet.citnow.ui

private class CallsScreenItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Passes contentType's result through unchanged, null included; index must be in range.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
