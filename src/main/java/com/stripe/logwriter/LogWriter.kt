package com.stripe.logwriter

import android.util.Log

/**
 * Writes the SDK's own diagnostic lines (not the uploaded log records) under a tag.
 */
interface LogWriter {
    fun v(tag: String, message: String)
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable? = null)
}

/**
 * Writes to the device log (logcat).
 */
object AndroidLogWriter : LogWriter {
    override fun v(tag: String, message: String) { Log.v(tag, message) }
    override fun d(tag: String, message: String) { Log.d(tag, message) }
    override fun i(tag: String, message: String) { Log.i(tag, message) }
    override fun w(tag: String, message: String) { Log.w(tag, message) }
    override fun e(tag: String, message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
}
