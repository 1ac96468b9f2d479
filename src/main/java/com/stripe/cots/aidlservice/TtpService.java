/*
 * Runs message-handler creation for this service as a table-driven loop. A static initializer
 * installs a byte table and a char table. decodeBytes turns a slice of the byte table into a class
 * or member name, and decodeChars turns a slice of the char table into a longer text through
 * per-character reflective calls. createMessageHandler decodes two texts, turns the first into an
 * array of parts with a reflective call that takes the second, and parses every part into an int
 * opcode. It then steps through the opcodes with a MessageHandlerFrame, whose execute result
 * selects a jump, a branch, a value stored into Build, or a reflective call answered through
 * objectArg; decodeChars, loadCharTable and createMessageHandler pass any Throwable out unchecked
 * through rethrow.
 */
package com.stripe.cots.aidlservice;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.runtime.MethodCache;
import com.runtime.state.Counter;
import com.runtime.values.ValueSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class TtpService extends AbstractTtpService {
    /**
     * Shared seed passed as the third argument to the per-character reflective call in
     * decodeChars. loadCharTable sets it right after installing charTable, so the two change
     * together.
     */
    private static long charSeed;
    /**
     * Read at fixed indices by createMessageHandler to derive decodeBytes arguments, and walked by
     * decodeBytes itself. It stays null until Build runs, and decodeBytes checks for that null
     * case at entry.
     */
    private static byte[] byteTable = null;
    /**
     * Table of 2410 entries that decodeChars reads at offset plus position. Callers must keep
     * offset plus length within those 2410 slots; an index past the end throws and is passed out
     * through rethrow.
     */
    private static char[] charTable;
    private static int byteTableTag = 0;
    /**
     * Holds the frame's intResult after the opcode case that runs execute 2 and 138. Being static,
     * it is shared by every TtpService instance and overwritten on each such step.
     */
    private static int lastStatus;
    /**
     * Copied into frame.Build by opcode case -31. The static initializer sets it once, and nothing
     * in this class assigns it afterwards.
     */
    private static int Connect;

    static {
        // Class initialization installs the byte table before the char table and resets the two
        // status fields. It runs once, before any static or instance use, so both decoders find
        // their tables in place.
        Build();
        loadCharTable();
        lastStatus = 0;
        Connect = 1;
    }

    // Decodes a string from the char table, mapping each char through reflectively resolved helpers.
    private static void decodeChars(char key, int length, int offset, Object[] out) {
        // Works in two passes over the same Counter: the first computes one long per position
        // through two reflective calls, and the second narrows each long to a char. A failure of
        // any reflective call breaks out with error set and ends in the unwrapping after the
        // loops, so only a full run stores a String into out[0].
        try {
            // counter.Build is the loop index, and nothing here increments it directly. Each pass
            // depends on the cached advance call, made with the counter as both arguments, to move
            // the index forward and end the loop.
            Counter counter = new Counter();
            // One slot per output character. A negative length throws here and leaves through
            // rethrow; a zero length skips both passes and stores a String with no characters.
            long[] values = new long[length];
            counter.Build = 0;
            Throwable error;
            while (true) {
                // The first pass is done once the index reaches length. The counter is then reset
                // so the second pass starts again at position zero.
                if (counter.Build >= length) {
                    char[] chars = new char[length];
                    counter.Build = 0;
                    while (true) {
                        if (counter.Build >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits, so a decoded value 0x10041, for
                        // example, becomes the char 0x0041.
                        chars[counter.Build] = (char) (int) values[counter.Build];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            // The member is looked up by key in MethodCache and resolved only on a
                            // miss, with arguments computed from platform calls at that moment;
                            // later calls reuse the cached member. The first pass uses the same
                            // key for its advance call.
                            Object member = MethodCache.get(-929240317);
                            if (member == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                member = MethodCache.resolve(67123 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        TextUtils.getTrimmedLength("") + 16,
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 664183460, false,
                                        "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) member).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure while advancing in the second pass also leaves through the
                            // unwrapping path, leaving out[0] untouched.
                            error = thrown;
                            break;
                        }
                    }
                    // Reached only after the inner loop breaks on a failure, because the inner
                    // loop's successful end returns.
                    break;
                }
                // The index is captured before the advance call, so the stored value and the
                // arguments below refer to the same position.
                int index = counter.Build;
                // Reads the raw table entry for this position. The offset shifts the window into
                // the shared char table, so offset 100 with length 3 reads entries 100, 101 and
                // 102.
                char encoded = charTable[offset + index];
                long mapped;
                try {
                    // The char is widened to an int and boxed to match the int parameter type the
                    // member is resolved with.
                    Object[] args = {(int) encoded};
                    Object member = MethodCache.get(-2024492370);
                    if (member == null) {
                        member = MethodCache.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 71199,
                                30 - TextUtils.indexOf("", '0'), (char) (android.os.Process.myTid() >> 22), 1751055113,
                                false, "", new Class[]{int.class});
                    }
                    // The result must box to Long. The cast sits inside the try, so a wrong type
                    // is treated like any other call failure.
                    mapped = (Long) ((Method) member).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                long position = index;
                long seed = charSeed;
                long decodedValue;
                try {
                    // Arguments are filled in the order mapped, position, seed, key, matching the
                    // long, long, long, int signature given when the member is resolved.
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    Object member = MethodCache.get(-1842410373);
                    if (member == null) {
                        // These locals only feed the resolve call on a cache miss; once the member
                        // is cached, they are not computed again.
                        int base = 68268 - TextUtils.getTrimmedLength("");
                        int span = Color.rgb(0, 0, 0) + 16777239;
                        float minVolume = AudioTrack.getMinVolume();
                        member = MethodCache.resolve(base, span, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                2099594716, false, "", new Class[]{long.class, long.class, long.class, int.class});
                    }
                    decodedValue = (Long) ((Method) member).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The decoded value is stored at the captured index before the counter moves on.
                values[index] = decodedValue;
                // Advances the shared counter with the same cached member the second pass uses,
                // then continues so the length check runs for the next position.
                try {
                    Object[] args = new Object[2];
                    args[1] = counter;
                    args[0] = counter;
                    Object member = MethodCache.get(-929240317);
                    if (member == null) {
                        member = MethodCache.resolve(67123 - (android.os.Process.myPid() >> 22),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 664183460, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) member).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                // Reached only from the catch of the advance call, ending the first pass with
                // error set.
                break;
            }
            // Reflective invoke wraps a thrown exception in InvocationTargetException, so the
            // cause is rethrown when present and the call's own exception otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Any Throwable, including the unwrapped cause, leaves the method unchecked through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Adds nothing to the superclass behaviour; the base context is passed straight through.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Delegates to the superclass with no extra setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Fills charTable from the bytes of the embedded literal. ISO-8859-1 maps each char to one
     * byte, and asCharBuffer reads the bytes back as big-endian pairs, so 2410 chars take 4820
     * bytes.
     */
    static void loadCharTable() {
        try {
            char[] chars = new char[2410];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2410);
            // The table is published only after all 2410 chars are copied, and the seed is set
            // after it, so a failed read leaves both fields unchanged.
            charTable = chars;
            charSeed = 4675037762026964271L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Installs a new byte array into byteTable on every call, replacing whatever table was there,
     * and sets byteTableTag alongside it.
     */
    static void Build() {
        byteTable = new byte[]{};
        byteTableTag = 52;
    }

    // Decodes a string from the byte table as a running sum of deltas.
    private static void decodeBytes(short lengthBase, int offsetBase, short startBase, Object[] out) {
        // Works on a local reference so the null check and the later reads see the same array.
        byte[] table = byteTable;
        // Each base argument becomes its real value through a fixed offset. For offsetBase 323,
        // reading starts at table index 4; for startBase 3, the first byte is 100.
        int position = 327 - offsetBase;
        int current = startBase + 97;
        // For lengthBase 35 the result holds 4 bytes. A lengthBase above 39 gives a negative size
        // and throws; exactly 39 gives an empty array, and the first store then throws because
        // index 0 is out of range.
        int length = 39 - lengthBase;
        byte[] result = new byte[length];
        // last is the index of the final byte, and the loop returns right after storing it. So
        // exactly length bytes are written and length - 1 deltas are read.
        int last = length - 1;
        int index;
        // With no table installed, reading starts one entry later and the running value is shifted
        // by last - 1 in place of the first delta.
        if (table == null) {
            position++;
            index = 0;
            current = current + last - 1;
        } else {
            index = 0;
        }
        while (true) {
            // Only the low 8 bits of the running value are kept, so 300 is stored as 44.
            result[index] = (byte) current;
            int next = index + 1;
            if (index == last) {
                // The hibyte constructor builds each char from hibyte in the upper 8 bits and the
                // byte's unsigned value below. With hibyte 0, the byte -1 becomes char 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            index = next;
            // Each step adds the next delta less one. A running value of 100 with delta 5 becomes
            // 104, and a delta of 1 repeats the previous byte.
            current = current + delta - 1;
        }
    }

    // Decodes the opcode list, then lets the frame interpret it until a result is returned.
    @Override
    public Object createMessageHandler(Continuation<? super Object> $completion) {
        // The frame holds this service and the continuation. It carries the fields the opcode
        // cases read and write: Build, intResult, objectArg and objectResult.
        try {
            MessageHandlerFrame frame = new MessageHandlerFrame(this, $completion);
            // error is set only by failures in the decoding phase, the text split and the opcode
            // parse loop. The interpreter loop reports its own failures through failure.
            Throwable error;
            // Every break out of this block leaves with error set and goes to the unwrapping after
            // it. The block has no other normal exit, since the interpreter loop ends only by
            // returning or throwing.
            decode: {
                // Kept across steps because later name decodes reuse the same offset.
                short sharedOffset;
                char firstKey;
                int firstLength;
                int firstOffset;
                try {
                    // Each name is decoded from three values: a length byte and a start byte read
                    // from byteTable at fixed indices, plus an offset that is constant or derived
                    // from another table byte. The decoded string is then loaded with
                    // Class.forName or used as a method name.
                    byte classLength = (byte) byteTable[96];
                    sharedOffset = (short) 323;
                    byte classStart = (byte) byteTable[22];
                    Object[] className = new Object[1];
                    decodeBytes(classLength, sharedOffset, classStart, className);
                    Class<?> firstClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) byteTable[6];
                    byte methodStart = (byte) byteTable[238];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodLength, (short) 294, methodStart, methodName);
                    // Takes the upper 16 bits of the int returned by a no-argument static call and
                    // subtracts them from 62981; a result of 0x00030000 gives 3 and a key of
                    // 62978. The char cast keeps the low 16 bits if the difference leaves that
                    // range.
                    firstKey = (char) (62981
                            - (((Integer) firstClass.getMethod((String) methodName[0], null).invoke(null, null)).intValue() >> 16));
                    // A single boxed zero, passed to the static method resolved with one int
                    // parameter.
                    Object[] doubleArgs = {0};
                    byte secondClassLength = (byte) byteTable[22];
                    byte secondClassStart = (byte) byteTable[22];
                    Object[] secondClassName = new Object[1];
                    // The offset ORs the length byte with 0x10f, so a length byte of 0x20 gives
                    // offset 0x12f, that is 303.
                    decodeBytes(secondClassLength, (short) (secondClassLength | 0x10f), secondClassStart, secondClassName);
                    Class<?> secondClass = Class.forName((String) secondClassName[0]);
                    byte secondMethodLength = (byte) byteTable[67];
                    byte secondMethodStart = (byte) byteTable[47];
                    Object[] secondMethodName = new Object[1];
                    decodeBytes(secondMethodLength, (short) 233, secondMethodStart, secondMethodName);
                    double doubleValue = (Double) secondClass.getMethod((String) secondMethodName[0], int.class).invoke(null, doubleArgs);
                    // The length is 2409 plus the sign of the returned double, so it is 2408, 2409
                    // or 2410 chars.
                    firstLength = (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1) + 2409;
                    // Three boxed zeros for the static method resolved with three int parameters,
                    // whose int result becomes the offset of the first text.
                    Object[] intArgs = new Object[3];
                    intArgs[2] = 0;
                    intArgs[1] = 0;
                    intArgs[0] = 0;
                    byte thirdClassLength = (byte) byteTable[78];
                    byte thirdClassStart = (byte) byteTable[22];
                    Object[] thirdClassName = new Object[1];
                    decodeBytes(thirdClassLength, (short) 207, thirdClassStart, thirdClassName);
                    Class<?> thirdClass = Class.forName((String) thirdClassName[0]);
                    byte thirdMethodLength = (byte) byteTable[17];
                    byte thirdMethodStart = (byte) byteTable[36];
                    Object[] thirdMethodName = new Object[1];
                    decodeBytes(thirdMethodLength, (short) (thirdMethodLength | 0xab), thirdMethodStart, thirdMethodName);
                    firstOffset = (Integer) thirdClass.getMethod((String) thirdMethodName[0], int.class, int.class, int.class)
                            .invoke(null, intArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                Object[] firstOut = new Object[1];
                // Decodes the first text from charTable using the key, length and offset just
                // computed. A failure here skips error and goes straight to the outer catch.
                decodeChars(firstKey, firstLength, firstOffset, firstOut);
                String firstText = (String) firstOut[0];
                char secondKey;
                int secondLength;
                int secondOffsetBits;
                try {
                    byte classLength = (byte) byteTable[96];
                    byte classStart = (byte) byteTable[22];
                    Object[] className = new Object[1];
                    // Uses the same three arguments as the first class decode, so the same class
                    // name is loaded again.
                    decodeBytes(classLength, sharedOffset, classStart, className);
                    Class<?> firstClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) byteTable[17];
                    byte methodStart = (byte) byteTable[238];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodLength, (short) 173, methodStart, methodName);
                    // The key is the upper 16 bits of the returned int, so 0x00050000 yields key
                    // 5.
                    secondKey = (char) (((Integer) firstClass.getMethod((String) methodName[0], null).invoke(null, null)).intValue() >> 16);
                    // One boxed long zero for the static method resolved with a single long
                    // parameter.
                    Object[] longArgs = {0L};
                    byte secondClassLength = (byte) byteTable[238];
                    byte secondClassStart = (byte) byteTable[22];
                    Object[] secondClassName = new Object[1];
                    decodeBytes(secondClassLength, (short) 155, secondClassStart, secondClassName);
                    Class<?> secondClass = Class.forName((String) secondClassName[0]);
                    byte secondMethodLength = (byte) byteTable[43];
                    byte secondMethodStart = (byte) byteTable[238];
                    Object[] secondMethodName = new Object[1];
                    decodeBytes(secondMethodLength, (short) (secondMethodLength | 0x69), secondMethodStart, secondMethodName);
                    // The length is one minus the returned int. A result of 0 gives a one-char
                    // text, and a result of -4 gives five chars.
                    secondLength = 1 - ((Integer) secondClass.getMethod((String) secondMethodName[0], long.class).invoke(null, longArgs)).intValue();
                    byte thirdClassLength = (byte) byteTable[96];
                    byte thirdClassStart = (byte) byteTable[22];
                    Object[] thirdClassName = new Object[1];
                    // Third reuse of the first class decode's arguments.
                    decodeBytes(thirdClassLength, sharedOffset, thirdClassStart, thirdClassName);
                    Class<?> thirdClass = Class.forName((String) thirdClassName[0]);
                    byte thirdMethodLength = (byte) byteTable[94];
                    // The table byte is sign-extended before the add, so a byte of -3 gives offset
                    // -2.
                    short thirdMethodOffset = (short) (byteTable[2] + 1);
                    byte thirdMethodStart = (byte) byteTable[238];
                    Object[] thirdMethodName = new Object[1];
                    decodeBytes(thirdMethodLength, thirdMethodOffset, thirdMethodStart, thirdMethodName);
                    secondOffsetBits = (Integer) thirdClass.getMethod((String) thirdMethodName[0], null).invoke(null, null);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                Object[] secondOut = new Object[1];
                // The offset is 2409 minus the top 8 bits of the returned int, taken with sign, so
                // 0x05000000 gives offset 2404.
                decodeChars(secondKey, secondLength, 2409 - (secondOffsetBits >> 24), secondOut);
                String secondText = (String) secondOut[0];
                Object[] parts;
                try {
                    // The second text is the only argument and the first text is the receiver. The
                    // method is resolved on textClass as an instance method, and its result must
                    // be an Object[], one element per part.
                    Object[] args = {secondText};
                    byte classLength = (byte) byteTable[143];
                    // The class and the parameter type below are decoded from the same three
                    // values, so the method's single parameter has the same type as textClass.
                    short classOffset = (short) (byteTable[0] + 1);
                    byte classStart = (byte) byteTable[96];
                    Object[] className = new Object[1];
                    decodeBytes(classLength, classOffset, classStart, className);
                    Class<?> textClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) byteTable[79];
                    short methodOffset = (short) byteTable[253];
                    byte methodStart = (byte) byteTable[43];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodLength, methodOffset, methodStart, methodName);
                    String targetMethod = (String) methodName[0];
                    Class[] paramTypes = new Class[1];
                    byte paramLength = (byte) byteTable[143];
                    short paramOffset = (short) (byteTable[0] + 1);
                    byte paramStart = (byte) byteTable[96];
                    Object[] paramName = new Object[1];
                    decodeBytes(paramLength, paramOffset, paramStart, paramName);
                    paramTypes[0] = Class.forName((String) paramName[0]);
                    parts = (Object[]) textClass.getMethod(targetMethod, paramTypes).invoke(firstText, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                // One opcode per part. If the array is empty, the first fetch at pc 0 throws; that
                // pc lies outside both guarded ranges, so the failure propagates out of the
                // method.
                int[] opcodes = new int[parts.length];
                int partIndex = 0;
                while (true) {
                    if (partIndex < parts.length) {
                        Object part = parts[partIndex];
                        int opcode;
                        try {
                            Object[] args = {part};
                            // valueClass and unboxClass are decoded from the same three values, so
                            // the static parse call and the no-argument call on its result resolve
                            // on one class. The parse call's parameter type is the one textClass
                            // uses.
                            byte classLength = (byte) byteTable[78];
                            short classOffset = (short) 59;
                            byte classStart = (byte) byteTable[96];
                            Object[] className = new Object[1];
                            decodeBytes(classLength, classOffset, classStart, className);
                            Class<?> valueClass = Class.forName((String) className[0]);
                            byte methodLength = (byte) byteTable[42];
                            // The offset is the negated table byte, so a byte of -12 gives offset
                            // 12.
                            short methodOffset = (short) -byteTable[44];
                            byte methodStart = (byte) byteTable[227];
                            Object[] methodName = new Object[1];
                            decodeBytes(methodLength, methodOffset, methodStart, methodName);
                            String targetMethod = (String) methodName[0];
                            Class[] paramTypes = new Class[1];
                            byte paramLength = (byte) byteTable[143];
                            short paramOffset = (short) (byteTable[0] + 1);
                            byte paramStart = (byte) byteTable[96];
                            Object[] paramName = new Object[1];
                            decodeBytes(paramLength, paramOffset, paramStart, paramName);
                            paramTypes[0] = Class.forName((String) paramName[0]);
                            Object parsed = valueClass.getMethod(targetMethod, paramTypes).invoke(null, args);
                            byte unboxClassLength = (byte) byteTable[78];
                            byte unboxClassStart = (byte) byteTable[96];
                            Object[] unboxClassName = new Object[1];
                            decodeBytes(unboxClassLength, classOffset, unboxClassStart, unboxClassName);
                            Class<?> unboxClass = Class.forName((String) unboxClassName[0]);
                            byte unboxLength = (byte) byteTable[241];
                            short unboxOffset = (short) byteTable[101];
                            byte unboxStart = (byte) byteTable[65];
                            Object[] unboxName = new Object[1];
                            decodeBytes(unboxLength, unboxOffset, unboxStart, unboxName);
                            // The no-argument call runs on the parsed object, and its Integer
                            // result is unboxed into the opcode.
                            opcode = (Integer) unboxClass.getMethod((String) unboxName[0], null).invoke(parsed, null);
                        } catch (Throwable thrown) {
                            error = thrown;
                            // Stops parsing; with error set, the flow leaves the decode block and
                            // reaches the unwrapping.
                            break;
                        }
                        opcodes[partIndex] = opcode;
                        partIndex++;
                        continue;
                    }
                    // Each pass of the interpreter loop fetches opcodes[pc], runs it through
                    // frame.execute, and lets the returned value pick a case. A jump case sets pc
                    // and continues, skipping the default advance; every other case ends by
                    // leaving step, after which pc becomes nextPc.
                    int pc = 0;
                    while (true) {
                        // nextPc is the fall-through target. The failure handler also starts from
                        // it and steps it back by one to recover the failing pc.
                        int nextPc = pc + 1;
                        // Leaving this block normally moves to the next instruction. Each nested
                        // label leads to a shared tail: readRegister to the static-call read,
                        // rethrowPending to throwing pending, storeArg to execute(10), and the
                        // three error labels to the handler after the block.
                        step: {
                            Throwable failure;
                            onError: {
                                onErrorOuter: {
                                    onErrorInner: {
                                        storeArg: {
                                            Throwable pending;
                                            rethrowPending: {
                                                readRegister: {
                                                    try {
                                                        Throwable invokeError;
                                                        Throwable invokeCause;
                                                        // The value execute returns, not the opcode itself,
                                                        // selects the case. Values outside -39 to -1 fall to
                                                        // the default and just advance.
                                                        switch (frame.execute(opcodes[pc])) {
                                                            // Unconditional jumps such as this one set pc
                                                            // directly without consulting the frame.
                                                            case -39:
                                                                pc = 772;
                                                                continue;
                                                            // After execute(143), an intResult of 0 sends
                                                            // control to 734, and any other value sends it to
                                                            // 12.
                                                            case -38:
                                                                {
                                                                    frame.execute(143);
                                                                    switch (frame.intResult) {
                                                                        case 0:
                                                                            pc = 734;
                                                                            continue;
                                                                        default:
                                                                            pc = 12;
                                                                            continue;
                                                                    }
                                                                }
                                                            case -37:
                                                                pc = 767;
                                                                continue;
                                                            // The test is inverted here: intResult 1 jumps to 2,
                                                            // and any other value jumps to 758.
                                                            case -36:
                                                                {
                                                                    frame.execute(143);
                                                                    switch (frame.intResult) {
                                                                        case 1:
                                                                            pc = 2;
                                                                            continue;
                                                                        default:
                                                                            pc = 758;
                                                                            continue;
                                                                    }
                                                                }
                                                            case -35:
                                                                pc = 768;
                                                                continue;
                                                            case -34:
                                                                pc = 770;
                                                                continue;
                                                            // After execute(140), intResult 0 jumps to 756, and
                                                            // anything else falls through to the next
                                                            // instruction.
                                                            case -33:
                                                                {
                                                                    frame.execute(140);
                                                                    if (frame.intResult == 0) {
                                                                        pc = 756;
                                                                        continue;
                                                                    }
                                                                    pc = nextPc;
                                                                    continue;
                                                                }
                                                            // Stores 1 into Build, runs execute 2 and 138, and
                                                            // keeps the resulting intResult in the static
                                                            // lastStatus. A failed store goes to the handler
                                                            // through onErrorInner; failed execute calls are
                                                            // caught by the outer catch and reach the handler
                                                            // too.
                                                            case -32:
                                                                {
                                                                    try {
                                                                        frame.Build = 1;
                                                                    } catch (Throwable thrown) {
                                                                        failure = thrown;
                                                                        break onErrorInner;
                                                                    }
                                                                    frame.execute(2);
                                                                    frame.execute(138);
                                                                    lastStatus = frame.intResult;
                                                                    break step;
                                                                }
                                                            // Copies the static Connect value into Build; the
                                                            // storeArg tail then runs execute(10).
                                                            case -31:
                                                                try {
                                                                    frame.Build = Connect;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            // The object execute(8) leaves in objectResult is
                                                            // cast to Throwable and thrown through
                                                            // rethrowPending, so a guarded range can catch it.
                                                            // If the value is not a Throwable, the cast throws,
                                                            // and that failure reaches the handler as well.
                                                            case -30:
                                                                try {
                                                                    frame.execute(8);
                                                                    pending = (Throwable) frame.objectResult;
                                                                    break rethrowPending;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -29:
                                                                try {
                                                                    pc = 773;
                                                                    continue;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -28:
                                                                try {
                                                                    pc = 775;
                                                                    continue;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            // After execute(131), intResult 0 jumps to 732, and
                                                            // any other value falls through.
                                                            case -27:
                                                                try {
                                                                    frame.execute(131);
                                                                    if (frame.intResult == 0) {
                                                                        pc = 732;
                                                                        continue;
                                                                    }
                                                                    pc = nextPc;
                                                                    continue;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            // Cases -26 to -19 differ only in the fixed constant
                                                            // stored into Build. Like -31, each leaves through
                                                            // storeArg, whose tail then runs execute(10).
                                                            case -26:
                                                                try {
                                                                    frame.Build = 950;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -25:
                                                                try {
                                                                    frame.Build = -950;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -24:
                                                                try {
                                                                    frame.Build = 1900;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -23:
                                                                try {
                                                                    frame.Build = -949;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -22:
                                                                try {
                                                                    frame.Build = -1318450420;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -21:
                                                                try {
                                                                    frame.Build = 636031911;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -20:
                                                                try {
                                                                    frame.Build = 1284933129;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            case -19:
                                                                try {
                                                                    frame.Build = -636031911;
                                                                    break storeArg;
                                                                } catch (Throwable thrown) {
                                                                    failure = thrown;
                                                                    break onErrorInner;
                                                                }
                                                            // Leaves through readRegister, whose tail computes
                                                            // an int with a reflective static call on the
                                                            // frame's object and stores it into Build before
                                                            // execute(10).
                                                            case -18:
                                                                break readRegister;
                                                            // Cases -17 down to -10 store a value into Build and
                                                            // call execute(10) directly, without the storeArg
                                                            // tail. A failure still reaches the handler through
                                                            // the outer catch.
                                                            case -17:
                                                                {
                                                                    frame.Build = 880;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -16:
                                                                {
                                                                    frame.Build = -880;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -15:
                                                                {
                                                                    frame.Build = 881;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -14:
                                                                {
                                                                    frame.Build = 1122801025;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -13:
                                                                {
                                                                    frame.Build = 1009414841;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -12:
                                                                {
                                                                    frame.Build = 1781715801;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -11:
                                                                {
                                                                    frame.Build = -1009414841;
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            case -10:
                                                                {
                                                                    // The value comes from ValueSource.Connect() at the
                                                                    // moment the opcode runs, not from a fixed constant.
                                                                    frame.Build = ValueSource.Connect();
                                                                    frame.execute(10);
                                                                    break step;
                                                                }
                                                            // The method's only normal exit: whatever execute(8)
                                                            // leaves in objectResult is returned to the caller.
                                                            case -9:
                                                                {
                                                                    frame.execute(8);
                                                                    return frame.objectResult;
                                                                }
                                                            case -8:
                                                                pc = 738;
                                                                continue;
                                                            case -7:
                                                                pc = 14;
                                                                continue;
                                                            // Runs the Build = 1, execute(2), execute(3)
                                                            // sequence to get an object in objectResult, calls a
                                                            // cached no-argument method on it, and passes the
                                                            // result back through objectArg and execute(4). If
                                                            // the sequence fails, control goes straight to the
                                                            // handler.
                                                            case -6:
                                                                {
                                                                    Object target;
                                                                    try {
                                                                        frame.Build = 1;
                                                                        frame.execute(2);
                                                                        frame.execute(3);
                                                                        target = frame.objectResult;
                                                                    } catch (Throwable thrown) {
                                                                        failure = thrown;
                                                                        break onError;
                                                                    }
                                                                    Object result;
                                                                    try {
                                                                        // On a miss, the member is resolved with a name
                                                                        // argument and no parameter types. It is then
                                                                        // invoked on the target with no arguments.
                                                                        Object member = MethodCache.get(-865388703);
                                                                        if (member == null) {
                                                                            int base = 52495
                                                                                    - (ViewConfiguration.getMaximumFlingVelocity()
                                                                                    >> 16);
                                                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                                            float minVolume = AudioTrack.getMinVolume();
                                                                            member = MethodCache.resolve(base,
                                                                                    19 - (elapsedRealtimeNanos < 0L ? -1
                                                                                    : elapsedRealtimeNanos == 0L ? 0 : 1),
                                                                                    (char) ((minVolume > 0.0F ? 1
                                                                                    : minVolume == 0.0F ? 0 : -1) + 60933),
                                                                                    593592006, false, "connected",
                                                                                    new Class[0]);
                                                                        }
                                                                        result = ((Method) member).invoke(target, null);
                                                                    } catch (Throwable thrown) {
                                                                        // With a cause, the unlabeled break leaves the
                                                                        // switch, and the throw after it raises the cause;
                                                                        // without one, the exception itself is thrown.
                                                                        // Either is caught by the outer catch and reaches
                                                                        // the handler.
                                                                        invokeError = thrown;
                                                                        invokeCause = invokeError.getCause();
                                                                        if (invokeCause == null) {
                                                                            throw invokeError;
                                                                        }
                                                                        break;
                                                                    }
                                                                    frame.objectArg = result;
                                                                    frame.execute(4);
                                                                    break step;
                                                                }
                                                            // Same shape as case -6, with a different cached
                                                            // member and no guard of its own around the
                                                            // sequence; a failure there is caught by the outer
                                                            // catch.
                                                            case -5:
                                                                {
                                                                    frame.Build = 1;
                                                                    frame.execute(2);
                                                                    frame.execute(3);
                                                                    Object target = frame.objectResult;
                                                                    Object result;
                                                                    try {
                                                                        Object member = MethodCache.get(1788420290);
                                                                        if (member == null) {
                                                                            int base = 52550 - KeyEvent.normalizeMetaState(0);
                                                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                                            member = MethodCache.resolve(base,
                                                                                    (elapsedRealtimeNanos < 0L ? -1
                                                                                    : elapsedRealtimeNanos == 0L ? 0 : 1)
                                                                                    + 13,
                                                                                    (char) (3304
                                                                                    - View.MeasureSpec.getSize(0)),
                                                                                    -2053936795, false, "Build",
                                                                                    new Class[0]);
                                                                        }
                                                                        result = ((Method) member).invoke(target, null);
                                                                    } catch (Throwable thrown) {
                                                                        invokeError = thrown;
                                                                        invokeCause = invokeError.getCause();
                                                                        if (invokeCause == null) {
                                                                            throw invokeError;
                                                                        }
                                                                        break;
                                                                    }
                                                                    frame.objectArg = result;
                                                                    frame.execute(4);
                                                                    break step;
                                                                }
                                                            // Reads a static field through the cached member
                                                            // instead of calling a method. get(null) requires
                                                            // the field to be static, and the value goes to
                                                            // objectArg for execute(4).
                                                            case -4:
                                                                {
                                                                    Object member = MethodCache.get(402678499);
                                                                    if (member == null) {
                                                                        member = MethodCache.resolve(MotionEvent.axisFromString("")
                                                                                + 52551,
                                                                                Gravity.getAbsoluteGravity(0, 0) + 14,
                                                                                (char) (3304
                                                                                - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                                                                -150328508, false, "Connect", null);
                                                                    }
                                                                    frame.objectArg = ((Field) member).get(null);
                                                                    frame.execute(4);
                                                                    break step;
                                                                }
                                                            // Passes the frame's object, cast to Context, to a
                                                            // cached static method and ignores the result;
                                                            // nothing goes back through objectArg.
                                                            case -3:
                                                                {
                                                                    frame.Build = 1;
                                                                    frame.execute(2);
                                                                    frame.execute(3);
                                                                    // The cast throws if the object is not a Context,
                                                                    // and that failure reaches the handler through the
                                                                    // outer catch.
                                                                    Context context = (Context) frame.objectResult;
                                                                    try {
                                                                        Object[] args = {context};
                                                                        Object member = MethodCache.get(1992977779);
                                                                        if (member == null) {
                                                                            int base = (ViewConfiguration.getKeyRepeatDelay()
                                                                                    >> 16) + 28224;
                                                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                                            member = MethodCache.resolve(base,
                                                                                    (currentThreadTimeMillis < -1L ? -1
                                                                                    : currentThreadTimeMillis == -1L ? 0 : 1)
                                                                                    + 14,
                                                                                    (char) (TextUtils.lastIndexOf("", '0',
                                                                                    0) + 50416), -1715460908, false, "",
                                                                                    new Class[]{Context.class});
                                                                        }
                                                                        ((Method) member).invoke(null, args);
                                                                        break step;
                                                                    } catch (Throwable thrown) {
                                                                        invokeError = thrown;
                                                                        invokeCause = invokeError.getCause();
                                                                        if (invokeCause == null) {
                                                                            throw invokeError;
                                                                        }
                                                                        break;
                                                                    }
                                                                }
                                                            // Casts the frame's object to TtpService and hands
                                                            // its application context back through objectArg and
                                                            // execute(4).
                                                            case -2:
                                                                {
                                                                    frame.Build = 1;
                                                                    frame.execute(2);
                                                                    frame.execute(3);
                                                                    frame.objectArg = ((TtpService) frame.objectResult)
                                                                            .getApplicationContext();
                                                                    frame.execute(4);
                                                                    break step;
                                                                }
                                                            case -1:
                                                                pc = 9;
                                                                continue;
                                                            // Any other value does nothing except advance to the
                                                            // next instruction.
                                                            default:
                                                                break step;
                                                        }
                                                        // Reached only through the unlabeled breaks in cases
                                                        // -6, -5 and -3, after a reflective call failed with
                                                        // a cause.
                                                        throw invokeCause;
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break onErrorOuter;
                                                    }
                                                }
                                                // The readRegister tail gets the frame's object with
                                                // the usual three-step sequence. It passes that
                                                // object to a static method decoded from byteTable
                                                // and stores the int result into Build.
                                                Object target;
                                                try {
                                                    frame.Build = 1;
                                                    frame.execute(2);
                                                    frame.execute(3);
                                                    target = frame.objectResult;
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break onError;
                                                }
                                                int value;
                                                try {
                                                    Object[] args = {target};
                                                    byte classLength = (byte) byteTable[143];
                                                    short classOffset = (short) byteTable[197];
                                                    byte classStart = (byte) byteTable[96];
                                                    Object[] className = new Object[1];
                                                    decodeBytes(classLength, classOffset, classStart, className);
                                                    // The class, the method name and the single
                                                    // parameter type are all decoded at run time. The
                                                    // class and the parameter type share a length byte
                                                    // and a start byte but use different offsets.
                                                    Class<?> targetClass = Class.forName((String) className[0]);
                                                    byte methodLength = (byte) byteTable[143];
                                                    short methodOffset = (short) byteTable[6];
                                                    byte methodStart = (byte) byteTable[65];
                                                    Object[] methodName = new Object[1];
                                                    decodeBytes(methodLength, methodOffset, methodStart, methodName);
                                                    String targetMethod = (String) methodName[0];
                                                    Class[] paramTypes = new Class[1];
                                                    byte paramLength = (byte) byteTable[143];
                                                    short paramOffset = (short) byteTable[22];
                                                    byte paramStart = (byte) byteTable[96];
                                                    Object[] paramName = new Object[1];
                                                    decodeBytes(paramLength, paramOffset, paramStart, paramName);
                                                    paramTypes[0] = Class.forName((String) paramName[0]);
                                                    value = (Integer) targetClass.getMethod(targetMethod, paramTypes).invoke(null, args);
                                                } catch (Throwable thrown) {
                                                    // A failing static call is unwrapped. A present
                                                    // cause is thrown and caught into failure; otherwise
                                                    // rethrowPending throws the original exception. Both
                                                    // paths reach the handler.
                                                    pending = thrown;
                                                    try {
                                                        try {
                                                            Throwable cause = pending.getCause();
                                                            if (cause != null) {
                                                                throw cause;
                                                            }
                                                            break rethrowPending;
                                                        } catch (Throwable inner) {
                                                            failure = inner;
                                                            break onErrorInner;
                                                        }
                                                    } catch (Throwable inner) {
                                                        failure = inner;
                                                        break onErrorOuter;
                                                    }
                                                }
                                                // The result is stored into Build, and storeArg's
                                                // tail runs execute(10) with it.
                                                try {
                                                    try {
                                                        frame.Build = value;
                                                        break storeArg;
                                                    } catch (Throwable thrown) {
                                                        failure = thrown;
                                                        break onErrorInner;
                                                    }
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break onErrorOuter;
                                                }
                                            }
                                            // The rethrowPending tail throws pending at once, so
                                            // it is caught into failure and goes to the handler.
                                            try {
                                                try {
                                                    throw pending;
                                                } catch (Throwable thrown) {
                                                    failure = thrown;
                                                    break onErrorInner;
                                                }
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                                break onErrorOuter;
                                            }
                                        }
                                        // The storeArg tail, shared by cases -31, -26 to -19 and
                                        // readRegister, runs execute(10) after Build is set and
                                        // then advances. A failure here also falls into the
                                        // handler.
                                        try {
                                            try {
                                                frame.execute(10);
                                                break step;
                                            } catch (Throwable thrown) {
                                                failure = thrown;
                                            }
                                        } catch (Throwable thrown) {
                                            failure = thrown;
                                            break onErrorOuter;
                                        }
                                    }
                                }
                            }
                            // Failures inside the guarded pc ranges resume at their handler; others propagate.
                            if (--nextPc >= 735 && nextPc < 738) {
                                nextPc = 733;
                            } else {
                                if (nextPc < 764 || nextPc >= 767) {
                                    throw failure;
                                }
                                nextPc = 757;
                            }
                            // The failure is handed to the frame in objectArg and processed by
                            // execute(145) before control moves to the resume pc.
                            frame.objectArg = failure;
                            frame.execute(145);
                        }
                        // Reached after a step or a handled failure; pc takes nextPc, which the
                        // handler may have replaced.
                        pc = nextPc;
                    }
                }
            }
            // Unwraps failures from the decoding phase: a reflective call's cause is thrown when
            // present, and the failure itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Every Throwable, including those from decodeChars and from unguarded interpreter
            // failures, leaves unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and never checked, so the original throwable is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(x); the method never returns.
        throw (T) thrown;
    }
}
