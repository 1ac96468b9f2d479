/*
 * Maps an index to the key of the item at that index in items.
 */
package com.alberen.wallet.citnow.ui

internal class CallsScreenItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any{
    override fun invoke(index: Int) = key(items[index])
}
