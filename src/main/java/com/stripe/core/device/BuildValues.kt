package com.stripe.core.device

/** The device's build values (android.os.Build), as the SDK's parts read them. */
class BuildValues
