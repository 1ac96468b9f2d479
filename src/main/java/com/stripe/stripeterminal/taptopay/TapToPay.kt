/*
 * Reports whether the running process's name ends with a suffix that is rebuilt at call time from
 * a stored character table. isInTapToPayProcess reads the name through currentProcessName, derives
 * decodeString's length, start offset and key character from platform calls, and compares the
 * result with endsWith. decodeString turns each table entry into a char through three helper
 * methods found via MethodCache, then assembles the string. Companion counters are updated mod 128
 * along the way, and their parity selects branches.
 */
package com.stripe.stripeterminal.taptopay

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.runtime.MethodCache
import com.protection.state.DecoderState
import java.lang.reflect.Method

class TapToPay {
    companion object {
        private val TAG = TapToPay::class.simpleName
        /**
         * altStateA and altStateB step each other inside decodeString's loop and stay in 0..127;
         * their parity picks which table index formula is used.
         */
        private var altStateA = 0
        private var altStateB = 1
        /**
         * stateBase is only read in the shown code, so it stays 0 and lastState always receives
         * fixed values such as 57, 79 or 93.
         */
        private var stateBase = 0
        private var lastState = 1
        /**
         * These 15 entries are read only by index in decodeString; one entry is consumed per
         * output character.
         */
        private val encodedChars = charArrayOf(
            '\u01bb', '\u3472', '\u6af5', '\ua173', '\ud7e8', '\u0a71', '\u40e4', '\u7775',
            '\uade0', '\ue071', '\u16f5', '\u4d6e', '\u83f1', '\ub660', '\uecf8'
        )
        /**
         * This key is passed unchanged to the "f" helper for every character, together with the
         * entry's position.
         */
        private const val decodeKey = 560364555812937118L

        @JvmStatic
        fun isInTapToPayProcess(): Boolean {
            // Any Throwable from name lookup, reflection or decoding is caught below and turned
            // into false, so callers never see an exception.
            return try {
                // A null process name becomes an empty string, which then fails the suffix check
                // unless the decoded suffix is itself empty.
                val processName = currentProcessName ?: run {
                    lastState = (stateBase + 57) % 128
                    ""
                }
                // Only the sign of this result matters: with a zero result the decoded length is
                // 15 - 0 = 15, the full table.
                val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
                // AudioTrack.getMaxVolume returns 1.0f, so the sign is 1 and the start offset
                // passed as iterations is 1 - 1 = 0.
                val maxVolume = AudioTrack.getMaxVolume()
                processName.endsWith(
                    decodeString(
                        15 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1),
                        (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 1,
                        (TextUtils.indexOf("", "", 0, 0) + 10655).toChar()
                    ).intern()
                )
            } catch (e: Throwable) {
                // Reached on any failure, including a negative array size in decodeString or a
                // cast failure from MethodCache.
                lastState = (stateBase + 79) % 128
                false
            }
        }

        /**
         * Reads the name with Application.getProcessName, which needs API level 28; the else
         * branch would call ActivityThread.currentProcessName reflectively and map any exception
         * to null.
         */
        private val currentProcessName: String?
            get() {
                lastState = (stateBase + 93) % 128
                return when (0) {
                    0 -> {
                        val state = stateBase + 115
                        lastState = state % 128
                        val processName = Application.getProcessName()
                        // With stateBase at 0, state is 115, which is odd, so this block is
                        // skipped and the name is returned directly.
                        if (state % 2 == 0) {
                            64 / 0
                        }
                        processName
                    }
                    else -> try {
                        Class.forName("android.app.ActivityThread")
                            .getDeclaredMethod("currentProcessName")
                            .invoke(null) as String?
                    } catch (e: Exception) {
                        null
                    }
                }
            }

        // Decodes characters of encodedChars through helper methods that are resolved
        // reflectively and cached by id; the helper "h" advances the state's index.
        private fun decodeString(initialValue: Int, iterations: Int, decodeChar: Char): String {
            val dash = DecoderState()
            // One Long per output character; a negative initialValue throws here and ends up as
            // false in isInTapToPayProcess.
            val decodedChars = LongArray(initialValue)
            dash.index = 0
            try {
                while (dash.index < initialValue) {
                    // altStateA starts at 0 and each pass adds 54 mod 128 (11 here, 43 below), so
                    // it stays even and state is always odd, e.g. 11, 65, 119.
                    val state = altStateA + 11
                    altStateB = state % 128
                    val index = dash.index
                    if (state % 2 == 0) {
                        val encodedChar = encodedChars[iterations - index]
                        val charValue = ((MethodCache.get(-2024492370) ?: MethodCache.resolve(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 71199,
                            TextUtils.indexOf("", "") + 31,
                            (1 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                            1751055113, false, "i", arrayOf<Class<*>>(Int::class.java)
                        )) as Method).invoke(null, encodedChar.code) as Long
                        decodedChars[index] = ((MethodCache.get(-1842410373) ?: MethodCache.resolve(
                            TextUtils.getCapsMode("", 0, 0) + 68268,
                            23 - ExpandableListView.getPackedPositionType(0L),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            2099594716, false, "f",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                        )) as Method).invoke(null, charValue, index.toLong(), decodeKey, decodeChar.code) as Long
                        ((MethodCache.get(-929240317) ?: MethodCache.resolve(
                            67123 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            17 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            664183460, false, "h", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method).invoke(null, dash, dash)
                    } else {
                        // With iterations 0 and index 0..14 this reads entries 0 through 14 in
                        // order.
                        val encodedChar = encodedChars[iterations + index]
                        // Helper "i" maps the raw UTF-16 code to a Long, which the "f" helper
                        // combines with the position, decodeKey and decodeChar.
                        val charValue = ((MethodCache.get(-2024492370) ?: MethodCache.resolve(
                            71199 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31,
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            1751055113, false, "i", arrayOf<Class<*>>(Int::class.java)
                        )) as Method).invoke(null, encodedChar.code) as Long
                        decodedChars[index] = ((MethodCache.get(-1842410373) ?: MethodCache.resolve(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68268,
                            23 - Color.argb(0, 0, 0, 0),
                            View.getDefaultSize(0, 0).toChar(),
                            2099594716, false, "f",
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                        )) as Method).invoke(null, charValue, index.toLong(), decodeKey, decodeChar.code) as Long
                        ((MethodCache.get(-929240317) ?: MethodCache.resolve(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 67123,
                            TextUtils.indexOf("", '0', 0) + 17,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            664183460, false, "h", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )) as Method).invoke(null, dash, dash)
                    }

                    // Feeds the next pass: altStateB 11 gives altStateA 54, then state 65.
                    val next = altStateB + 43
                    altStateA = next % 128
                }

                val decodedString = CharArray(initialValue)
                // The "h" helper is what advances dash.index, so the second loop relies on it to
                // terminate just as the first does.
                dash.index = 0
                while (dash.index < initialValue) {
                    // Only the low 16 bits of each Long survive the Int-to-Char narrowing.
                    decodedString[dash.index] = decodedChars[dash.index].toInt().toChar()
                    ((MethodCache.get(-929240317) ?: MethodCache.resolve(
                        TextUtils.lastIndexOf("", '0', 0) + 67124,
                        Color.red(0) + 16,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        664183460, false, "h", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )) as Method).invoke(null, dash, dash)
                }
                return String(decodedString)
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException;
                // rethrowing the cause surfaces the original error.
                throw e.cause ?: e
            }
        }
    }
}
