/*
 * An abstract pipeline step that checks one TLV taken from a step session and either moves the
 * session on or fails it. A subclass supplies the TLV through extractTlv and the rule through
 * tlvValidator, and process joins them. A valid TLV goes to onValid, which calls proceed; an
 * invalid one goes to onInvalid, which fails the session with ErrorCode.INVALID_TLV. Both hooks
 * are public and not final, so a subclass can change either outcome. The private static helpers
 * rebuild strings from character data and keys, calling methods looked up through MethodCache, and
 * they share the static counters and keys with the instance methods.
 */
package com.s.steps;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.eh.CharPermuter;
import com.s.decoding.DecodeCursor;
import com.s.execution.ExecutionContext;
import com.s.flow.ErrorCode;
import com.s.flow.FailableSession;
import com.s.flow.Step;
import com.s.flow.StepSession;
import com.s.runtime.MethodCache;
import java.lang.reflect.Method;

/**
 * InputData is the type carried by the StepSession; the two abstract hooks and the two outcome
 * hooks are typed to it, while the Step methods take the raw session.
 */
public abstract class TlvValidationStep<InputData> implements Step {
    /**
     * These static fields are set only in the static initializer, and primaryTable is null.
     */
    private static final byte[] primaryTable = null;
    private static final int primaryTableKey;
    private static final byte[] secondaryTable;
    private static final int secondaryTableKey;
    /**
     * These four counters are static, so every instance and both decode helpers update the same
     * values, each kept in the range 0 to 127 by the modulo 128.
     */
    private static int decodeTick;
    private static int decodeTock;
    private static int callTick;
    private static int callTock;
    /**
     * The XOR key for decodeString; its value is set in the static initializer.
     */
    private static long stringKey;
    /**
     * The source array for decodeChars, which reads it from the given start offset; the static
     * initializer sets it to an empty array.
     */
    private static char[] encodedChars;
    /**
     * The key that decodeChars passes to its per-character mixing call.
     */
    private static long charKey;

    static {
        // The final fields get their values here, and the counters are reset before initTables and
        // initKeys run.
        primaryTableKey = 0;
        secondaryTable = null;
        secondaryTableKey = 0;
        decodeTick = 0;
        decodeTock = 1;
        initTables();
        initKeys();
        callTick = 0;
        callTock = 1;
        stringKey = 4966090065985616490L;
        encodedChars = new char[]{};
        charKey = 5704214780316797119L;
    }

    /** The TLV the step checks, from the session. */
    protected abstract Tlv extractTlv(StepSession<InputData> stepSession);

    /** What the TLV must satisfy. */
    protected abstract TlvValidator tlvValidator();

    // The decoder's tables: the code keeps none (its string tables are empty).
    private static void initTables() {
    }

    /**
     * This method has an empty body, like initTables.
     */
    private static void initKeys() {
    }

    /**
     * Rethrows any Throwable without a checked-exception declaration: RuntimeException and Error
     * are thrown as they are, and anything else is wrapped in IllegalStateException. It never
     * returns normally, and the RuntimeException return type lets callers write throw
     * sneakyRethrow(t) so the compiler treats that path as ending.
     */
    private static RuntimeException sneakyRethrow(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw new IllegalStateException(thrown);
    }

    /**
     * Implements the Step entry point by passing this step, the context and the argument, cast to
     * StepSession, to the interface's default runner. A non-StepSession argument fails the cast
     * with ClassCastException.
     */
    @Override
    public final void execute(ExecutionContext context, Object o) {
        int i = 2 % 2;
        int next = callTock + 7;
        callTick = next % 128;
        int parity = next % 2;
        // The counter updates before and after this call touch only the static fields and leave
        // the arguments alone.
        Step.StepDefaults.runDefault(this, context, (StepSession) o);
        int after = callTick + 81;
        callTock = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Runs the check: it extracts the TLV once and passes the same object to the validator and
     * then to exactly one outcome hook. On failure it returns at once, so onValid is never reached
     * for a rejected TLV.
     */
    @Override
    public final void process(StepSession stepSession) {
        int i = 2 % 2;
        int next = callTock + 27;
        callTick = next % 128;
        int parity = next % 2;
        // The TLV comes from the subclass and may be null; process hands it to the validator
        // without checking it, so isValid decides what a null TLV means.
        Tlv tlv = extractTlv(stepSession);
        if (!tlvValidator().isValid(tlv)) {
            onInvalid(tlv, stepSession);
            return;
        }
        int validNext = callTick + 55;
        callTock = validNext % 128;
        int marker = validNext % 2 == 0 ? 7 : 19;
        // The session only advances through this hook, and only after the validator has accepted
        // the TLV.
        onValid(tlv, stepSession);
        if (marker == 19) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The default failure path fails the session with INVALID_TLV and does not call proceed. A
     * subclass that overrides it must fail or advance the session itself.
     */
    public void onInvalid(Tlv tlv, StepSession<InputData> stepSession) {
        Object o = tlv;
        int i = 2 % 2;
        int next = callTick + 73;
        callTock = next % 128;
        int parity = next % 2;
        // A null TLV is replaced by an empty string in the local copy only; the argument itself
        // stays unchanged.
        if (tlv == null) {
            o = "";
        }
        (new Object[1])[0] = o;
        // The session is cast to FailableSession, so a session that does not implement it throws
        // ClassCastException here. The extra arguments null, false and 6 are passed to the
        // interface's default fail method as they stand.
        FailableSession.FailureDefaults.fail((FailableSession) stepSession, ErrorCode.INVALID_TLV, null, false, 6);
        int after = callTock + 9;
        callTick = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The default success path just calls proceed on the session; the counter updates around it
     * touch only the static fields.
     */
    public void onValid(Tlv tlv, StepSession<InputData> stepSession) {
        int i = 2 % 2;
        int next = callTock + 93;
        callTick = next % 128;
        int parity = next % 2;
        stepSession.proceed();
        int after = callTock + 73;
        callTick = after % 128;
        if (after % 2 == 0) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int shift, String encoded, Object[] out) {
        // The whole body runs inside one try, so any exception, including one raised inside a
        // reflected call, reaches the caller through sneakyRethrow.
        try {
            int i = 2 % 2;
            int next = decodeTock + 123;
            decodeTick = next % 128;
            int parity = next % 2;
            Object o;
            // A null input is carried on as a null char array and passed to permute unchanged.
            if (encoded != null) {
                int branch = decodeTock + 91;
                decodeTick = branch % 128;
                switch (branch % 2 != 0 ? 0 : 1) {
                    case 1:
                        o = encoded.toCharArray();
                        break;
                    default:
                        {
                            encoded.toCharArray();
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                }
            } else {
                o = encoded;
            }
            char[] chars = (char[]) o;
            CharPermuter permuter = new CharPermuter();
            // The encoded characters are permuted using stringKey XORed with a constant and the
            // caller's shift.
            char[] decoded = CharPermuter.permute(stringKey ^ 0x69c7c7ffa110171eL, chars, shift);
            // Decoding starts at index 4 because the first four permuted characters act as a
            // rolling key and are left out of the result.
            permuter.first = 4;
            int start = decodeTick + 17;
            decodeTock = start % 128;
            int startParity = start % 2;
            // The loop ends only through the default branch at the end, when permuter.first
            // reaches decoded.length, or by throwing.
            while (true) {
                switch (permuter.first < decoded.length ? 0 : 1) {
                    case 0:
                        {
                            int tick = decodeTick + 67;
                            decodeTock = tick % 128;
                            int tickParity = tick % 2;
                            permuter.second = permuter.first - 4;
                            int target = permuter.first;
                            // Each character is XORed with one of the first four characters,
                            // chosen by index modulo 4; for example, index 6 is mixed with
                            // decoded[2], and second holds 6 minus 4, which is 2.
                            long mixed = decoded[permuter.first] ^ decoded[permuter.first % 4];
                            long offset = permuter.second;
                            long key = stringKey;
                            Throwable e;
                            step: {
                                char charValue;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = key;
                                    args[1] = offset;
                                    args[0] = mixed;
                                    // The reflected method is looked up in MethodCache by id first
                                    // and resolved only when the cache returns null.
                                    Object handle = MethodCache.get(247012982);
                                    if (handle == null) {
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        handle = MethodCache.resolve(42753
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                45 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                                (char) (4470 - TextUtils.getTrimmedLength("")), -508340271, false, "",
                                                new Class[]{long.class, long.class, long.class});
                                    }
                                    // The reflected call returns the finished character, which is
                                    // then written back in place at index target.
                                    charValue = (Character) ((Method) handle).invoke(null, args);
                                } catch (Throwable thrown) {
                                    e = thrown;
                                    break step;
                                }
                                decoded[target] = charValue;
                                // Nothing in this method changes permuter.first inside the loop,
                                // so the loop relies on this reflected call, which receives the
                                // permuter twice, to move the index forward; continue then checks
                                // the bound again.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = permuter;
                                    args[0] = permuter;
                                    Object handle = MethodCache.get(1070275959);
                                    if (handle == null) {
                                        handle = MethodCache.resolve(21848 - TextUtils.getOffsetAfter("", 0),
                                                View.getDefaultSize(0, 0) + 37,
                                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), -792636208,
                                                false, "", new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) handle).invoke(null, args);
                                    continue;
                                } catch (Throwable thrown) {
                                    e = thrown;
                                }
                            }
                            // Reflective invoke wraps a callee's exception in an
                            // InvocationTargetException, so the cause is thrown when there is one,
                            // and the exception itself is thrown otherwise.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    default:
                        // The result is every character after the four key characters, so a
                        // permuted array of length 4 gives an empty string.
                        out[0] = new String(decoded, 4, decoded.length - 4);
                        return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Decodes length characters of encodedChars starting at start and stores the string in out[0].
    private static void decodeChars(int start, int length, char mask, Object[] out) {
        // Decoding takes two passes over length characters: the first fills values with mixed
        // numbers from encodedChars, and the second narrows them to chars. A length of zero skips
        // the first pass and stores an empty string.
        try {
            int i = 2 % 2;
            // The shared cursor indexes both passes; in each pass it is moved forward only by the
            // reflected call that receives it.
            DecodeCursor cursor = new DecodeCursor();
            long[] values = new long[length];
            cursor.index = 0;
            while (true) {
                Throwable e;
                outer: switch (cursor.index < length ? 1 : 0) {
                    case 0:
                        {
                            char[] chars = new char[length];
                            cursor.index = 0;
                            int next = decodeTick + 91;
                            decodeTock = next % 128;
                            int parity = next % 2;
                            while (true) {
                                switch (cursor.index < length ? 0 : 1) {
                                    case 0:
                                        {
                                            int tick = decodeTick + 99;
                                            decodeTock = tick % 128;
                                            int tickParity = tick % 2;
                                            // The cast from long to char keeps only the low 16
                                            // bits of each mixed value.
                                            chars[cursor.index] = (char) (int) values[cursor.index];
                                            try {
                                                Object[] args = new Object[2];
                                                args[1] = cursor;
                                                args[0] = cursor;
                                                Object handle = MethodCache.get(-929240317);
                                                if (handle == null) {
                                                    handle = MethodCache.resolve(TextUtils.getTrimmedLength("") + 67123,
                                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 16,
                                                            (char) (android.os.Process.myPid() >> 22), 664183460, false,
                                                            "", new Class[]{Object.class, Object.class});
                                                }
                                                ((Method) handle).invoke(null, args);
                                                continue;
                                            } catch (Throwable thrown) {
                                                e = thrown;
                                                // On failure the code leaves the switch and reaches
                                                // the shared unwrapping code below, which throws the
                                                // cause when there is one.
                                                break outer;
                                            }
                                        }
                                    default:
                                        // Runs once the second pass has copied all length
                                        // characters.
                                        out[0] = new String(chars);
                                        return;
                                }
                            }
                        }
                    default:
                        {
                            int position = cursor.index;
                            // Reads characters from encodedChars starting at the caller's offset,
                            // so start plus length must fit inside that array.
                            char encodedChar = encodedChars[start + position];
                            long longValue;
                            try {
                                Object[] args = {(int) encodedChar};
                                Object handle = MethodCache.get(-2024492370);
                                if (handle == null) {
                                    handle = MethodCache.resolve(71198 - TextUtils.lastIndexOf("", '0', 0, 0),
                                            31 - TextUtils.indexOf("", ""),
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8), 1751055113, false, "",
                                            new Class[]{int.class});
                                }
                                // The first reflected call turns the character into a long value.
                                longValue = (Long) ((Method) handle).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break;
                            }
                            long index = position;
                            long key = charKey;
                            long mixedValue;
                            try {
                                Object[] args = new Object[4];
                                // The second call mixes that value with its position, charKey and
                                // the mask, which is widened to int.
                                args[3] = (int) mask;
                                args[2] = key;
                                args[1] = index;
                                args[0] = longValue;
                                Object handle = MethodCache.get(-1842410373);
                                if (handle == null) {
                                    handle = MethodCache.resolve(AndroidCharacter.getMirror('0') + 68220,
                                            23 - TextUtils.indexOf("", ""), (char) TextUtils.getOffsetBefore("", 0),
                                            2099594716, false, "",
                                            new Class[]{long.class, long.class, long.class, int.class});
                                }
                                mixedValue = (Long) ((Method) handle).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break;
                            }
                            // The mixed value is stored at the same position it was read from, and
                            // the cursor is then advanced by the same reflected method that the
                            // second pass uses.
                            values[position] = mixedValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object handle = MethodCache.get(-929240317);
                                if (handle == null) {
                                    int base = 67123 - Color.green(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    handle = MethodCache.resolve(base,
                                            17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            (char) TextUtils.getCapsMode("", 0, 0), 664183460, false, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) handle).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                e = thrown;
                                break;
                            }
                        }
                }
                // Every break out of a failed reflected call ends here; the wrapped cause is
                // thrown when there is one, and otherwise the caught exception itself.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }
}
