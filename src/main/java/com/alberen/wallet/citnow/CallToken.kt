/*
 * Bundles a websocket URL, an access token and a room name as one value.
 */
package com.alberen.wallet.citnow

data class CallToken(val wsUrl: String, val token: String, val room: String)
