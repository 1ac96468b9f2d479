// Stand-in for the payment SDK's log level (vendor AAR, not served): VERBOSE logs each step of the Terminal stand-in.
package com.stripe.stripeterminal.log

enum class LogLevel { NONE, VERBOSE }
