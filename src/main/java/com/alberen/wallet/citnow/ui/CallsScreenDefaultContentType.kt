package com.alberen.wallet.citnow.ui

// Default content type for list items: none
internal object CallsScreenDefaultContentType : (Any?) -> Nothing? {
    /**
     * Ignores the item and always returns null, whatever is passed.
     */
    override fun invoke(it: Any?): Nothing? = null
}
