package com.stripe.paymentcollection.log

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult

/** The payment collection's log: the SDK's component logger. */
typealias PaymentCollectionLogger = SimpleLogger<ApplicationTrace, ApplicationTraceResult>
