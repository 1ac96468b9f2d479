/*
 * Lists eight tabs, each with a label string; declaration order sets each tab's ordinal.
 */
package com.alberen.wallet.ui

internal enum class Tab(val label: String) {
    WALLET("Wallet"),
    HOLDINGS("Holdings"),
    CONTACTS("Contacts"),
    IDENTITY("Identity"),
    CITNOW("CITNOW"),
    SHOP("Shop"),
    MERCHANT("Merchant"),
    SETTINGS("Settings"),
}
