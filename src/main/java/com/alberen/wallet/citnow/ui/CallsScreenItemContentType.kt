/*
 * Maps an index to the content type of the item at that index in items.
 */
package com.alberen.wallet.citnow.ui

internal class CallsScreenItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
