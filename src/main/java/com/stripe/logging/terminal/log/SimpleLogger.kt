package com.stripe.logging.terminal.log

import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.logwriter.LogWriter
import kotlin.reflect.KClass

/**
 * A component's diagnostic log: a message with optional key-value details.
 */
interface SimpleLogger<T, R> {
    fun d(message: String, vararg details: Pair<String, Any?>)
    fun i(message: String, vararg details: Pair<String, Any?>)
    fun w(message: String, vararg details: Pair<String, Any?>)
    fun e(message: String, throwable: Throwable? = null, vararg details: Pair<String, Any?>)
    fun e(throwable: Throwable) = e(throwable.message ?: throwable.toString(), throwable)
}

/**
 * Makes the loggers of the SDK's components, each writing through [logWriter] under its component's name.
 */
class LoggerFactory(private val logWriter: LogWriter) {
    fun create(component: KClass<*>): SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        create(component.simpleName.toString())

    fun create(tag: String): SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        object : SimpleLogger<ApplicationTrace, ApplicationTraceResult> {
            private fun line(message: String, details: Array<out Pair<String, Any?>>) =
                if (details.isEmpty()) message else details.joinToString(prefix = "$message (", postfix = ")") { "${it.first}=${it.second}" }

            override fun d(message: String, vararg details: Pair<String, Any?>) = logWriter.d(tag, line(message, details))
            override fun i(message: String, vararg details: Pair<String, Any?>) = logWriter.i(tag, line(message, details))
            override fun w(message: String, vararg details: Pair<String, Any?>) = logWriter.w(tag, line(message, details))
            override fun e(message: String, throwable: Throwable?, vararg details: Pair<String, Any?>) =
                logWriter.e(tag, line(message, details), throwable)
        }
}
