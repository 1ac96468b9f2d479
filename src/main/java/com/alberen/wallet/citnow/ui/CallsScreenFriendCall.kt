/*
 * Wraps a friend so that calling it with no arguments passes that friend's id to onCall.
 */
package com.alberen.wallet.citnow.ui

import com.alberen.wallet.citnow.Friend

internal class CallsScreenFriendCall(private val onCall: (String) -> Unit, private val f: Friend) : () -> Unit {
    override fun invoke() = onCall(f.id)
}
