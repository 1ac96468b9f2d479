package com.stripe.stripeterminal.internal.common.enum_

/** The stage a reader's first connection had reached. */
enum class ReaderConnectingStage { CONNECTING_TO_READER, ACTIVATING_READER, HANDLING_MANDATORY_UPDATES }
