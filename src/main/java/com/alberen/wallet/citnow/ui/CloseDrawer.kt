/*
 * Closes the navigation drawer, suspending until DrawerState.close finishes its animation.
 */
package com.alberen.wallet.citnow.ui

import androidx.compose.material3.DrawerState

internal suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
