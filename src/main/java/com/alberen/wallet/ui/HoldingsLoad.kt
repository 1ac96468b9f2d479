package com.alberen.wallet.ui

/** Load state for the Holdings screen. */
internal sealed class HoldingsLoad {
    object Loading : HoldingsLoad()
    /**
     * An empty rows list is still Ok, distinct from Loading.
     */
    data class Ok(val rows: List<HoldingRow>) : HoldingsLoad()
    data class Err(val msg: String) : HoldingsLoad()
}
