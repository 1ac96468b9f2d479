package com.stripe.hardware

/** A way a reader takes a payment method. */
enum class ReaderInterface { MAGSTRIPE, ICC, NFC, MANUAL_ENTRY }
