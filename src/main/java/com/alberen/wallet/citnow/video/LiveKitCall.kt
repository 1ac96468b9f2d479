package com.alberen.wallet.citnow.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Content of the call's "Leave" button.
internal val leaveButtonContent: @Composable RowScope.() -> Unit = {
    Text("Leave")
}
