/*
 * Holds a kernel ID and a kernel ID suffix as a value type whose equality and hash cover both
 * nullable fields, and builds a shared DEFAULT instance when the class loads. Class loading runs
 * initKeyBytes and initCipher first, because decrypt reads cipherTable and cipherKey and
 * decodeName reads keyBytes. decrypt then rebuilds the default kernel ID pair by pair, using
 * methods that MethodCache supplies and that are called by reflection. The counters and cipher
 * fields all live in the companion, so every instance shares them, and calls to toString, hashCode
 * and equals rewrite some of them without any locking.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import android.graphics.ImageFormat
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.support.cipher.CipherState
import com.support.reflect.MethodCache
import java.lang.reflect.Method

class Combination(
    @JvmField val kernelID: String?,
    @JvmField val kernelIdSuffix: String?
) {

    override fun toString(): String {
        // The two fields are joined with no separator, so kernelID "02" and suffix "A" give
        // "Combination(kernelID=02A)". A null field prints as "null".
        val text = "Combination(kernelID=" + kernelID + "" + kernelIdSuffix + ")"
        val step = checkCounterA + 67
        checkCounterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Computes 31 times the kernelID hash plus the suffix hash, with a null field counting as 0.
     * For example, kernelID null and suffix "" give 0 + 0. Because equals compares exactly these
     * two fields, equal objects produce equal hashes.
     */
    override fun hashCode(): Int {
        val first = kernelID
        val firstHash: Int
        if (first == null) {
            firstHash = 0
        } else {
            val step = checkCounterA + 69
            checkCounterB = step % 128
            firstHash = first.hashCode()
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
        val result = firstHash * 31
        var secondHash = 0
        val second = kernelIdSuffix
        if (second != null) {
            val step = checkCounterA + 55
            checkCounterB = step % 128
            secondHash = second.hashCode()
        }
        return result + secondHash
    }

    /**
     * Identity returns true right away. Otherwise the other object must be a Combination whose
     * kernelID and suffix both match under Kotlin ==, which treats two nulls as equal. The counter
     * writes along each path do not change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            val step = checkCounterB + 111
            checkCounterA = step % 128
            if (other !is Combination) return false
            if (kernelID != other.kernelID) return false
            if (kernelIdSuffix == other.kernelIdSuffix) {
                val next = checkCounterB + 13
                checkCounterA = next % 128
                return true
            }
            return false
        }
        val step = checkCounterB + 13
        checkCounterA = step % 128
        return true
    }

    companion object {
        /**
         * Source bytes that decodeName walks through, starting at an offset derived from its
         * arguments.
         */
        private var keyBytes: ByteArray? = null
        private var keyBase = 0
        /**
         * Substitution table that decrypt indexes by row times key width plus column. It is
         * remapped character by character before use.
         */
        private var cipherTable: CharArray? = null
        /**
         * Raw key character. Once passed through the reflected method, it becomes the row width
         * for table positions and the modulus for column shifts.
         */
        private var cipherKey = '\u0000'

        // Rolling counters whose parity guards branches that throw
        private var cipherCounterA = 0
        private var cipherCounterB = 1
        private var checkCounterA = 0
        private var checkCounterB = 1
        private var initCounterA = 0
        private var initCounterB = 1

        /**
         * Filled from decrypt's output at class load and interned, so equal strings share one
         * instance.
         */
        private val defaultKernelId: String
        private val defaultSuffix = ""
        /**
         * Default combination made of the decoded kernel ID and an empty suffix, shared by every
         * caller of the companion.
         */
        internal val DEFAULT: Combination

        init {
            // Both setup calls must come before decrypt; otherwise decrypt would find a null
            // cipherTable and a zero key.
            initKeyBytes()
            initCipher()
            // The shift and length are computed from platform calls at load time and passed to
            // decrypt unchanged.
            val shift = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 84).toByte()
            val length = Process.getGidForName("") + 3
            val out = arrayOfNulls<Any>(1)
            decrypt(shift, "", length, out)
            // decrypt stores its result in out[0] as its last step, so the cast only runs after
            // the whole decode has finished.
            defaultKernelId = (out[0] as String).intern()
            DEFAULT = Combination(defaultKernelId, defaultSuffix)
            val step = initCounterB + 113
            initCounterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes character pairs against the cipher table, then stores the result in out[0]
        private fun decrypt(shift: Byte, encrypted: String?, length: Int, out: Array<Any?>) {
            val mode = cipherCounterB + 109
            cipherCounterA = mode % 128
            if (mode % 2 != 0) {
                throw NullPointerException()
            }
            // A null input leaves this array null, so any length above zero fails at the first
            // input!! read with NullPointerException.
            val input = encrypted?.toCharArray()
            val state = CipherState()
            // When a table is present, every entry is replaced by the result of the reflected
            // single-int method, and later lookups use the replaced copy. With the empty table set
            // by initCipher, this loop does no work.
            var table = cipherTable
            if (table != null) {
                val step = cipherCounterA + 29
                cipherCounterB = step % 128
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    val value = try {
                        // Reuses the method cached under this id and loads it only on a cache
                        // miss. The load arguments are built from platform queries.
                        val method = MethodCache.lookup(482206616) ?: run {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            MethodCache.load(
                                20696 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 72,
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60247).toChar(),
                                -206067137, false, "",
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps anything the target throws, so the cause is rethrown in
                        // order to surface the target's own exception rather than the wrapper.
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                }
                table = decoded
            }
            // Passes cipherKey through the same single-int method. The result serves as the row
            // width in every position formula below.
            val key = try {
                val method = MethodCache.lookup(482206616) ?: MethodCache.load(
                    20696 - (ViewConfiguration.getEdgeSlop() shr 16),
                    72 - View.getDefaultSize(0, 0),
                    (60247 - (Process.myTid() shr 22)).toChar(),
                    -206067137, false, "",
                    arrayOf<Class<*>>(Int::class.java)
                )
                (method as Method).invoke(null, cipherKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            // An odd length handles its final character alone by subtracting shift, and the pair
            // loop then stops just before it. For example, length 5 gives pairEnd 4, decodes index
            // 4 singly, and walks the pairs at 0–1 and 2–3.
            if (length % 2 != 0) {
                val step = cipherCounterB + 29
                cipherCounterA = step % 128
                pairEnd = length - 1
                result[pairEnd] = (input!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                val step = cipherCounterA + 41
                cipherCounterB = step % 128
                state.index = if (step % 2 == 0) 1 else 0
                val next = cipherCounterB + 17
                cipherCounterA = next % 128
                // Walks the input two characters at a time, loading each pair into state before
                // choosing a case.
                while (state.index < pairEnd) {
                    state.first = input!![state.index]
                    state.second = input[state.index + 1]
                    // A pair of identical characters skips the table entirely, and each character
                    // simply has shift subtracted.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Calls a reflected method with state and the key width. Its returned
                        // column, when compared with state.secondColumn, picks one of the three
                        // cases below.
                        val column = try {
                            val method = MethodCache.lookup(1879795315) ?: MethodCache.load(
                                TextUtils.indexOf("", "", 0, 0) + 2248,
                                17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (4141 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                -1627312172, false, decodeName(0, 0, 0),
                                arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java
                                )
                            )
                            (method as Method).invoke(
                                null, state, state, key.code, state, state, key.code,
                                state, state, key.code, state, state, key.code, state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same-column case: the first position comes from another reflected call,
                        // and the second is computed directly. For example, key 5, secondRow 2 and
                        // secondColumn 3 give 2*5+3 = 13.
                        if (column == state.secondColumn) {
                            val firstPosition = try {
                                val method = MethodCache.lookup(1891885718) ?: MethodCache.load(
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 51500,
                                    20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    (TextUtils.lastIndexOf("", '0', 0) + 9788).toChar(),
                                    -1614173391, false, "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.java,
                                        Int::class.java, Any::class.java, Any::class.java,
                                        Int::class.java, Int::class.java, Any::class.java,
                                        Int::class.java, Any::class.java
                                    )
                                )
                                (method as Method).invoke(
                                    null, state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondPosition = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else if (state.firstRow != state.secondRow) {
                            val firstPosition = state.firstRow * key.code + state.secondColumn
                            val secondPosition = state.secondRow * key.code + state.firstColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else {
                            // Same row: each column moves one step left and wraps around, because
                            // adding key−1 before the modulo keeps the value non-negative. For
                            // example, column 0 with key 5 becomes 4, and column 3 becomes 2.
                            state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                            state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                            val firstPosition = state.firstRow * key.code + state.firstColumn
                            val secondPosition = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        }
                    }
                    // Always advances by two, so the walk never reads the single trailing
                    // character of an odd-length input as the start of a pair.
                    state.index += 2
                }
            }
            // Every output character is XORed with the same fixed mask, including the one handled
            // singly and those produced by the identical-pair case.
            for (position in 0 until length) {
                val step = cipherCounterB + 3
                cipherCounterA = step % 128
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Sets an empty table and a fixed key character. It must run before decrypt reads either
         * value.
         */
        private fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\ufbb8'
        }

        // Builds a method name from the key bytes
        private fun decodeName(base: Byte, size: Byte, offset: Byte): String {
            // The output length is 1 minus 4 times size, so size 0 gives one byte and a positive
            // size gives a negative array size, which throws. Each byte after the first is the
            // previous value minus the next source byte. The bytes are read as ISO-8859-1.
            val source = keyBytes
            var position = offset * 3 + 4
            var value = 120 - base * 4
            val length = 1 - size * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            // With no source array, the starting value is reset from last and position. Any output
            // longer than one byte would then fail at source!!.
            if (source == null) {
                value = last + -position
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                // A single-byte result returns on the first pass and never reads the source array.
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = source!![position]
                position++
                index = next
                value += -delta
            }
        }

        /**
         * Must run before decodeName reads keyBytes. With this empty array, only single-byte names
         * avoid indexing into it.
         */
        private fun initKeyBytes() {
            keyBytes = byteArrayOf()
            keyBase = 253
        }
    }
}
