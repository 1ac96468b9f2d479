package com.alberen.wallet.ui

/**
 * A holding/account row. `figure` is a formatted display string. `address`
 * is the custody address of the account, empty when the row has none.
 */
internal data class HoldingRow(
    val name: String,
    val figure: String,
    val sub: String = "",
    val address: String = "",
    val sudoId: String = "",
    val kind: String = ""
)
