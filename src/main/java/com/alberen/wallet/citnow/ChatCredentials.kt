/*
 * Groups a user id, session id and chat token as one value.
 */
package com.alberen.wallet.citnow

data class ChatCredentials(val userId: String, val sessionId: String, val chatToken: String)
