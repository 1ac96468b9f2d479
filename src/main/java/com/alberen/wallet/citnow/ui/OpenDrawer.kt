/*
 * Opens the navigation drawer, suspending until DrawerState.open finishes its animation.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.material3.DrawerState

internal suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
