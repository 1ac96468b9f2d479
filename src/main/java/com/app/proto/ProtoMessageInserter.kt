/*
 * Writes a Wire message's serialized bytes to a ProtoStore on the given coroutine context, then
 * notifies observers of the store's URI. The name of the Message method that yields those bytes is
 * decoded at run time by unscramble into a one-element array and then invoked by reflection. Any
 * failure along the way yields false instead of an exception.
 */
package com.app.proto

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.app.reflect.MethodCache
import com.s.eh.IndexCursor
import com.s.hv.DiskFiles
import com.squareup.wire.Message
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ProtoMessageInserter<T : Message<T, *>>(private val context: Context, private val workContext: CoroutineContext, private val store: ProtoStore) {

    suspend fun insert(message: T): Boolean = try {
        withContext(workContext) {
            // One-slot array that unscramble fills with the name of the Message method to call.
            val name = arrayOfNulls<Any>(1)
            unscramble(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1,
                    TextUtils.lastIndexOf("", '0') + 235,
                    -16777210 - Color.rgb(0, 0, 0),
                    "\ufffe\ufffe\ufffd\b\ufffc\u0007", true, name
            )
            val bytes = try {
                // Invoke wraps the called method's own exception in InvocationTargetException, so
                // its cause is rethrown here for the outer catch.
                Message::class.java.getMethod(name[0] as String).invoke(message) as ByteArray
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            DiskFiles.write(store, bytes)
        }
        true.also {
            // Runs only after the write returns without throwing, and a null observer argument
            // means no registered observer is skipped.
            context.contentResolver.notifyChange(store.config.uri, null)
        }
    } catch (e: Throwable) {
        false
    }

    private companion object {
        /**
         * Passed as the second argument to every per-character transform; nothing shown here
         * writes it.
         */
        private var key: Int = -189568620

        // Decodes an encoded string and stores the result in out[0].
        private fun unscramble(shift: Int, base: Int, length: Int, encoded: String, reverse: Boolean, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val cursor = IndexCursor()
            // Each of the length slots first gets base plus the code of the encoded char at that
            // index, so encoded must hold at least length chars.
            var decoded = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                cursor.current = chars[cursor.index]
                decoded[cursor.index] = (base + cursor.current.code).toChar()
                val position = cursor.index
                val transformed = try {
                    // A null from MethodCache.find means there is no cached method, so
                    // MethodCache.resolve supplies one from the given arguments.
                    var method = MethodCache.find(-54472202)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodCache.resolve(
                                Color.argb(0, 0, 0, 0) + 32785,
                                17 - View.combineMeasuredStates(0, 0),
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                                332044369, false, "c",
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, decoded[position].code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = transformed
                try {
                    // The cursor is passed as both arguments, and this call is the only thing in
                    // the loop that can change cursor.index, so the loop ends only if the call
                    // moves the index forward.
                    var method = MethodCache.find(-1365707545)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = MethodCache.resolve(
                                ExpandableListView.getPackedPositionType(0L) + 34591,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 16,
                                (31777 - android.os.Process.getGidForName("")).toChar(),
                                1100135744, false, "d",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (shift > 0) {
                cursor.shift = shift

                // The copy is needed because both arraycopy calls below read the original order
                // while they overwrite decoded.
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                // Rotates left by shift, which must lie between 1 and length; with length 6 and
                // shift 2, abcdef becomes cdefab.
                System.arraycopy(copy, 0, decoded, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, decoded, 0, length - cursor.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    // Fills reversed from the back of decoded, so abc becomes cba, and the index
                    // again advances only through the reflective call.
                    reversed[cursor.index] = decoded[length - cursor.index - 1]
                    try {
                        var method = MethodCache.find(-1365707545)
                        if (method == null) {
                            method = MethodCache.resolve(
                                    KeyEvent.normalizeMetaState(0) + 34591,
                                    16 - TextUtils.indexOf("", '0', 0, 0),
                                    (31778 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                    1100135744, false, "d",
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = reversed
            }
            // The result is handed back through out[0] because the function returns nothing.
            out[0] = String(decoded)
        }
    }
}
