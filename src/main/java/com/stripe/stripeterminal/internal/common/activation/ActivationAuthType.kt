package com.stripe.stripeterminal.internal.common.activation

/** What a reader's activation may be authorised with. */
enum class ActivationAuthType { CONNECTION_TOKEN, CONNECTION_TOKEN_OR_LOCAL_SESSION_TOKEN }
