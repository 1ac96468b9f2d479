package com.stripe.hardware.magstripe

/** Who allowed a card to be swiped. */
enum class MagStripePaymentCollectionAuthority { MERCHANT, CARD }
