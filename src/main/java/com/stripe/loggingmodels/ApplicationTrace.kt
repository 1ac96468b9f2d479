package com.stripe.loggingmodels

/** The kind of record a [com.stripe.logging.terminal.log.SimpleLogger] writes: an application trace line. */
class ApplicationTrace

/** The result kind of an application trace. */
class ApplicationTraceResult
