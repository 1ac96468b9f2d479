/*
 * Face reply: descriptor vector plus tokens, empty strings when absent.
 */
package com.alberen.wallet.wallet

data class As4Face(val descriptor: DoubleArray, val bindingToken: String, val faceFrameHash: String)
